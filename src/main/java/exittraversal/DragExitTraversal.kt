package exittraversal

import app.dragdrop.DragTargetNode
import events.DragEventWrapper
import modifier.DelegatingNode
import node.TraversalResult

/** The end of a drag (kind 23): every target node forgets the targets it tracked. */
class DragExitTraversal(private val event: DragEventWrapper, private val kind: Int) : (DelegatingNode) -> TraversalResult {
    override fun invoke(node: DelegatingNode): TraversalResult {
        if (node is DragTargetNode) node.onReset()
        return TraversalResult.ContinueTraversal
    }
}
