/*
 * Forwards a Guava future's outcome to a completer: propagate adds a listener, run directly on the
 * thread that completes the future, which sets the value, the cancellation or the failure.
 */
package futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture

/** Guava's FutureCallback under its invented name. */
typealias FutureCallback = com.google.common.util.concurrent.FutureCallback<Any?>

/** CameraX's Futures helpers: hands a future's outcome to a completer. */
object Futures {
    fun propagate(future: ListenableFuture<Any?>, completer: CallbackToFutureAdapter.Completer<Any?>) {
        future.addListener({
            try {
                completer.set(future.get())
            } catch (e: java.util.concurrent.CancellationException) {
                completer.setCancelled()
            } catch (e: java.util.concurrent.ExecutionException) {
                // The completer gets the failure's cause, and the wrapper itself only when it has
                // none.
                completer.setException(e.cause ?: e)
            }
        }, com.google.common.util.concurrent.MoreExecutors.directExecutor())
    }
}
