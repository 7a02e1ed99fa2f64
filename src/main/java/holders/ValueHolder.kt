package holders

/** Gives its current value. */
fun interface ValueHolder {
    fun current(): Any?
}
