package providers

/** Stand-in for Firebase's inject.Provider. */
fun interface Provider {
    fun get(): Any?
}

/** Stand-in for Firebase's Deferred.DeferredHandler: told once the provider is there. */
fun interface ProviderHandler {
    fun handle(provider: Provider)
}
