package node

/** What a traversal's visitor answers for a node (Compose's TraverseDescendantsAction). */
enum class TraversalResult {
    ContinueTraversal,
    SkipSubtreeAndContinueTraversal,
    CancelTraversal,
}
