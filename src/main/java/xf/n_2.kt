package xf

/** Kotlin's Sequence under its shrunk name. */
typealias n_2<T> = Sequence<T>
