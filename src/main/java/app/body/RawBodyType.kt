package app.body

/** A body read as a lazy sequence of elements (kotlin.sequences.Sequence). */
typealias RawBodyType<T> = Sequence<T>
