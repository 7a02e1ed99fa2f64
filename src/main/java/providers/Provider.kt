package providers

/** Firebase's inject.Provider. */
typealias Provider = com.google.firebase.inject.Provider<Any?>

/** Firebase's Deferred.DeferredHandler: told once the provider is there. */
typealias ProviderHandler = com.google.firebase.inject.Deferred.DeferredHandler<Any?>
