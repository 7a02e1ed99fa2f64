// Stand-in for CameraX's AsyncFunction (androidx.camera.core.impl.utils.futures, not served here)
// under its shrunk name: apply gives the future a value is turned into.
package K

import com.google.common.util.concurrent.ListenableFuture

interface a_2 {
    fun apply(o: Any?): ListenableFuture<*>
}
