package a2

import androidx.concurrent.futures.CallbackToFutureAdapter

/** concurrent-futures' CallbackToFutureAdapter.Completer under its shrunk name. */
typealias i_2 = CallbackToFutureAdapter.Completer<Any?>

/** concurrent-futures' CallbackToFutureAdapter.Resolver with attachCompleter under the shrunk name b. */
interface j_2 : CallbackToFutureAdapter.Resolver<Any?> {
    fun b(listener: i_2): Any?

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? = b(completer)
}
