package node

/** A node that traversals find by its key. */
interface TraversableNode {
    val traverseKey: Any
}
