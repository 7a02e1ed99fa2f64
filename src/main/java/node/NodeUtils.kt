package node

import modifier.DelegatingNode

/** Walks the descendants of a node, depth first, until the visitor answers false. */
object NodeUtils {
    fun traverseDescendants(node: DelegatingNode, visit: (Any) -> Boolean) {
        walk(node, visit)
    }

    private fun walk(node: DelegatingNode, visit: (Any) -> Boolean): Boolean {
        for (child in node.children) {
            if (!visit(child) || !walk(child, visit)) return false
        }
        return true
    }
}
