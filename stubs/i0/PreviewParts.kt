// Stand-ins for camera-view's TextureViewImplementation and PreviewStreamStateObserver (CameraX's
// view library, not served here) under their shrunk names, with the members DelegatingCallback uses.
package i0

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.atomic.AtomicReference

/** A texture view preview: [k] holds the completer of the wait for its next frame. */
class t_2 {
    @JvmField
    val k = AtomicReference<a2.i_2?>()

    /** A future done when the next frame is drawn. */
    fun m(): ListenableFuture<Any?> = CallbackToFutureAdapter.getFuture(app.chat.ui.DelegatingCallback(this, 0))

    /** A frame was drawn: the wait for it ends. */
    fun onFrameDrawn() {
        k.getAndSet(null)?.set(null)
    }
}

/** Watches a preview's stream; [d] is the preview it waits on. */
class c_2(@JvmField val d: t_2)
