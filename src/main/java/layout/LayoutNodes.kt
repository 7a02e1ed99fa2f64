package layout

import modifier.DelegatingNode

/** The layout node that holds a node, and its chain's outer coordinator. */
object LayoutNodes {
    class Chain(val outerCoordinator: NodeCoordinator)

    class LayoutNode(val nodes: Chain)

    fun requireLayoutNode(node: DelegatingNode): LayoutNode =
        LayoutNode(Chain(checkNotNull(node.coordinator) { "Node is not placed" }))
}
