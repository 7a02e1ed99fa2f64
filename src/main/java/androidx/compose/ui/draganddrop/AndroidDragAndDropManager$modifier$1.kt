package androidx.compose.ui.draganddrop

import app.dragdrop.DragListener
import app.dragdrop.DragTargetNode

/**
 * The modifier of a DragListener (in Compose, the element of AndroidDragAndDropManager's modifier,
 * which compose-ui 1.7 does not have yet): it hands out the manager's root target node.
 */
class `AndroidDragAndDropManager$modifier$1`(private val manager: DragListener) {
    fun create(): DragTargetNode = manager.dragTarget

    override fun hashCode(): Int = manager.dragTarget.hashCode()

    override fun equals(other: Any?): Boolean = other === this
}
