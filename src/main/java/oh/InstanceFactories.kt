package oh

/** Koin's factory of a single instance under its shrunk name. */
typealias d_2<T> = org.koin.core.instance.SingleInstanceFactory<T>

/** Koin's factory of a new instance per request under its shrunk name. */
typealias a_2<T> = org.koin.core.instance.FactoryInstanceFactory<T>
