package platform

/** The view that owns a node tree; told when a batch of changes is applied. */
interface OwnerView {
    fun endApplyChanges()
}
