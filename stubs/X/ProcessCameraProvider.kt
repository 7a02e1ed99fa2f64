// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle, not served here)
// under its shrunk names: the one provider [e_2.h], the lock [e_2.a] and the future of its CameraX
// [e_2.b]; d_2 is the step that hands the initialized CameraX on to the provider.
package X

import E.s_2
import com.google.common.util.concurrent.ListenableFuture

class e_2 private constructor() {
    @JvmField
    val a = Any()

    @JvmField
    var b: ListenableFuture<s_2>? = null

    /** The CameraX the provider runs on, once initialized. */
    @Volatile
    var cameraX: s_2? = null

    companion object {
        @JvmField
        val h = e_2()
    }
}

/** Hands the initialized CameraX to [inner]'s owner; [kind] 0 is the provider's own step. */
class d_2(val inner: A0.t_2, val kind: Int) {
    fun apply(cameraX: s_2): e_2 = e_2.h.also { it.cameraX = cameraX }
}
