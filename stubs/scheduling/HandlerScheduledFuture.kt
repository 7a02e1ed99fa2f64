package scheduling

import android.os.Handler
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicReference

/** Stand-in for CameraX's HandlerScheduledFuture (CameraX is not served): a callable posted on a handler. */
class HandlerScheduledFuture(val handler: Handler, val callable: Callable<*>) : Runnable {
    val completerReference = AtomicReference<CallbackToFutureAdapter.Completer<Any?>?>(null)

    override fun run() {
        val completer = completerReference.getAndSet(null) ?: return
        try {
            completer.set(callable.call())
        } catch (e: Exception) {
            completer.setException(e)
        }
    }
}
