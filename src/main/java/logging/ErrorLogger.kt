package logging

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/** Logs a coroutine's failure ([kind] names where it came from) instead of crashing. */
class ErrorLogger(val kind: Int) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        android.util.Log.e("ErrorLogger", "failure ($kind)", exception)
    }
}
