// Stand-in for CameraX's transform function under a shrunk name (G9.c_2, kind 13): CameraX to its
// ProcessCameraProvider, through the wrapped step.
package G9

import E.s_2
import X.d_2
import X.e_2
import androidx.arch.core.util.Function

class c_2(private val step: d_2, val kind: Int) : Function<s_2, e_2> {
    override fun apply(input: s_2): e_2 = step.apply(input)
}
