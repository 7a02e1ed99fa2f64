package tree

/** Applies a composition's changes to a tree of list nodes (Compose's Applier, LaunchpadSource kind 13). */
interface NodeApplier {
    fun getSnapshot(): Any?

    fun pushSnapshot(applyChangesTo: Any?)

    fun pop()

    fun onInserted(first: Int, second: Int, count: Int)

    fun onRemoved(index: Int, count: Int)

    fun onMovedTo(position: Int, tag: Any?)

    fun onChanged(index: Int, tag: Any?)

    fun dispose()
}
