package app.dragdrop

/** The traversal key shared by the drag-and-drop target nodes. */
object DragTraverseKey
