package app.dragdrop

/** The drag-and-drop manager of a view (Compose's DragAndDropManager role): DragListener. */
interface DragAndDropManager
