/*
 * Rethrows fatal errors through RxJava 2's throwIfFatal and returns normally for all others.
 */
package errors

/** RxJava 2's Exceptions.throwIfFatal. */
object FatalErrors {
    fun rethrowIfFatal(error: Throwable) = io.reactivex.exceptions.Exceptions.throwIfFatal(error)
}
