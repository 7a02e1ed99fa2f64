package errors

/** Where a paged list's load errors go. */
fun interface ErrorHandler {
    fun handle(error: Throwable)
}
