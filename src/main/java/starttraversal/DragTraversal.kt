package starttraversal

import app.dragdrop.DragTargetNode
import events.DragEventWrapper
import kotlin.jvm.internal.Ref
import modifier.DelegatingNode
import node.TraversalResult

/**
 * The start of a drag: each attached target node with drag and drop enabled takes part (it gets
 * the drag's id of [root]) and marks [isInterested]; a node that does not take part is left out
 * with its subtree.
 */
class DragTraversal(
    private val event: DragEventWrapper,
    private val root: DragTargetNode,
    private val isInterested: Ref.BooleanRef,
) : (DelegatingNode) -> TraversalResult {
    override fun invoke(node: DelegatingNode): TraversalResult {
        if (node !is DragTargetNode) return TraversalResult.ContinueTraversal
        if (!node.isAttached && node !== root || !node.isDragAndDropEnabled) {
            return TraversalResult.SkipSubtreeAndContinueTraversal
        }
        node.setDragId(root.dragId)
        isInterested.element = true
        return TraversalResult.ContinueTraversal
    }
}
