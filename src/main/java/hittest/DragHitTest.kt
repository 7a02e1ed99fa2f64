package hittest

import app.dragdrop.DragTargetNode
import app.util2.AppUtils.Companion.containsPosition

/** Whether a drag position lies inside a target node. */
object DragHitTest {
    fun contains(node: DragTargetNode, position: Long): Boolean = node.containsPosition(position)
}
