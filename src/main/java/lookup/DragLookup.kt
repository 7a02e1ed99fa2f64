package lookup

import app.dragdrop.DragTargetNode
import events.DragEventWrapper
import hittest.DragHitTest
import kotlin.jvm.internal.Ref
import positions.DragPositions

/** Finds the first descendant target that holds the event's position and stops there (kind 14). */
class DragLookup(
    private val kind: Int,
    private val result: Ref.ObjectRef<Any?>,
    private val parent: DragTargetNode,
    private val event: DragEventWrapper,
) : (Any) -> Boolean {
    override fun invoke(node: Any): Boolean {
        if (node is DragTargetNode && DragHitTest.contains(node, DragPositions.positionOf(event))) {
            result.element = node
            return false
        }
        return true
    }
}
