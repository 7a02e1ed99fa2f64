package components

import providers.Provider
import providers.ProviderHandler

/**
 * Stand-in for Firebase components' OptionalProvider (package-private in firebase-components): a
 * provider set once, later than asked for.
 */
class DeferredProvider(var handler: ProviderHandler?) : Provider {
    companion object {
        val EMPTY: Provider = com.google.firebase.inject.Provider<Any?> { null }
    }

    var delegate: Provider = EMPTY

    override fun get(): Any? = delegate.get()
}

/** Stand-in for Firebase components' LazySet (package-private in firebase-components): its values once built, providers waiting until then. */
class ProviderSet {
    var values: MutableSet<Any?>? = null
    val pending = LinkedHashSet<Provider>()
}
