// Stand-in for CameraX's initialization resolver under a shrunk name (D.f_2, kind 13: start the
// CameraX of a provider). With no device camera the CameraX is ready at once.
package D

import E.s_2
import X.e_2
import androidx.concurrent.futures.CallbackToFutureAdapter

class f_2(val kind: Int, private val provider: e_2, private val cameraX: s_2) : CallbackToFutureAdapter.Resolver<s_2> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<s_2>): Any {
        completer.set(cameraX)
        return "CameraX-initialize"
    }
}
