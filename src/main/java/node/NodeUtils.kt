package node

import modifier.DelegatingNode

/** Walks the descendants of a node, depth first, until the visitor answers false. */
object NodeUtils {
    fun traverseDescendants(node: DelegatingNode, visit: (Any) -> Boolean) {
        walk(node, visit)
    }

    /** Walks the descendants, depth first: a skipped node's subtree is left out, a cancel ends the walk. */
    @JvmName("traverseDescendantsWithResult")
    fun traverseDescendants(node: DelegatingNode, visit: (DelegatingNode) -> TraversalResult) {
        walkWithResult(node, visit)
    }

    private fun walkWithResult(node: DelegatingNode, visit: (DelegatingNode) -> TraversalResult): Boolean {
        for (child in node.children) {
            when (visit(child)) {
                TraversalResult.CancelTraversal -> return false
                TraversalResult.SkipSubtreeAndContinueTraversal -> continue
                TraversalResult.ContinueTraversal -> if (!walkWithResult(child, visit)) return false
            }
        }
        return true
    }

    private fun walk(node: DelegatingNode, visit: (Any) -> Boolean): Boolean {
        for (child in node.children) {
            if (!visit(child) || !walk(child, visit)) return false
        }
        return true
    }
}
