package collect

/** Stand-in for a library's int consumer (its library is not known): takes ints from a source. */
fun interface IntCollector {
    fun accept(source: IntSource, value: Int)
}

/** Stand-in for the source an [IntCollector] reads from. */
interface IntSource
