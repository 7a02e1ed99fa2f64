package functions

/** A mapping step (RxJava's Function, with a value that may be null). */
fun interface ValueMapper {
    fun apply(input: Any?): Any?
}
