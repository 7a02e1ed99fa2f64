package providers

/** Stand-in for datatransport's Dagger factory (its get, here create) merged with a key-to-value function (map): no library type has both. */
interface InstanceFactory {
    fun create(): Any
    fun map(value: Any?): Any?
}
