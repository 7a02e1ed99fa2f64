package providerrefs

/** A datatransport component provider (its Dagger code's javax.inject.Provider). */
typealias ComponentRef = javax.inject.Provider<Any?>
