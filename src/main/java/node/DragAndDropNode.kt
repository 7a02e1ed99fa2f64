package node

/** A node taking part in a drag: it learns the drag's id. */
interface DragAndDropNode {
    fun setDragId(id: Long)
}
