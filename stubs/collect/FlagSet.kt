package collect

/** Stand-in for Hilt's multibound set of the @DisableFragmentGetContextFix flag (Dagger code generation is not run): the bound values. */
class FlagSet(private val values: Set<Any?>) : Iterable<Any?> {
    val elementCount: Int get() = values.size

    fun isEmpty(): Boolean = values.isEmpty()

    override fun iterator(): Iterator<Any?> = values.iterator()

    companion object {
        @JvmField
        val EMPTY = FlagSet(emptySet())
    }
}
