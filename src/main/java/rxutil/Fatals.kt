package rxutil

/** RxJava 2's Exceptions.throwIfFatal. */
object Fatals {
    fun throwIfFatal(e: Throwable) = io.reactivex.exceptions.Exceptions.throwIfFatal(e)
}
