package app.selection

/**
 * The keys picked in a list (the role of recyclerview-selection's Selection, which the registry
 * does not serve), in the order they were picked.
 */
class SelectionSet : Iterable<String> {
    private val keys = LinkedHashSet<String>()

    fun contains(key: String?): Boolean = key != null && keys.contains(key)

    fun size(): Int = keys.size

    fun isEmpty(): Boolean = keys.isEmpty()

    override fun iterator(): Iterator<String> = keys.toList().iterator()

    internal fun add(key: String): Boolean = keys.add(key)

    internal fun remove(key: String): Boolean = keys.remove(key)

    internal fun clear() = keys.clear()
}
