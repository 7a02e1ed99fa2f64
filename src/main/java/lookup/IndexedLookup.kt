package lookup

/** A value by its index (null when there is none). */
fun interface IndexedLookup {
    fun get(index: Int?): Any?
}
