package providers

/** Stand-in for Firebase components' instance factory; map reads a held value for a key. */
interface InstanceFactory {
    fun create(): Any
    fun map(value: Any?): Any?
}
