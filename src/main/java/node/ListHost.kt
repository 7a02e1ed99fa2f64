package node

/** A node of the tree NodeApplier edits: its children, and the view that owns the tree ([owner]). */
interface ListHost {
    val owner: Any?

    fun insertAt(index: Int, node: ListHost)

    fun removeAt(index: Int, count: Int)

    fun move(from: Int, to: Int, count: Int)

    fun removeAll()

    fun onEndChanges()
}
