/*
 * Returns the value when present, else fails through RxJava's helper with the message.
 */
package checks

/** RxJava 2's ObjectHelper.requireNonNull. */
object DefaultErrorHandlers {
    fun <T> ensureNotNull(value: T?, message: String): T = io.reactivex.internal.functions.ObjectHelper.requireNonNull(value, message)!!
}
