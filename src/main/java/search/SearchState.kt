package search

/** Takes each value that a collected search flow sends. */
fun interface SearchState {
    fun update(value: Any?)
}
