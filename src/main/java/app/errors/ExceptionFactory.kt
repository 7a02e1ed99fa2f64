package app.errors

/** The exception to throw for a value: the value itself when it is one. */
object ExceptionFactory {
    fun create(value: Any?): Throwable = value as? Throwable ?: IllegalStateException(value.toString())
}
