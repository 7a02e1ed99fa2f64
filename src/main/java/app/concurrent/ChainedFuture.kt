package app.concurrent

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture

/**
 * A future that takes its outcome from the future it waits on (androidx's chained future):
 * [completer] sets this future's outcome, [inputFuture] is the one waited on until it is done.
 */
class ChainedFuture(
    @JvmField var completer: Completer?,
    @JvmField var inputFuture: ListenableFuture<*>?,
) {
    /** androidx's Completer of this future; an error without a cause fails it with a NullPointerException. */
    class Completer(private val completer: CallbackToFutureAdapter.Completer<Any?>) {
        fun set(value: Any?) = completer.set(value)

        /** Completes the future with [value] ([set]). */
        fun resolve(value: Any?) = set(value)

        fun setException(error: Throwable?) = completer.setException(error ?: NullPointerException())

        fun setCancelled() = completer.setCancelled()
    }

    fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        inputFuture?.cancel(mayInterruptIfRunning)
        return completer?.setCancelled() ?: false
    }
}
