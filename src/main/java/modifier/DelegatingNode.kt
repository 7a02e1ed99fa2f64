package modifier

import layout.NodeCoordinator

/**
 * A node of the drag-and-drop tree (Compose keeps its node internals internal): its delegate,
 * whether it is attached, its child nodes, its packed size (width high, height low) and the
 * coordinator that places it.
 */
abstract class DelegatingNode {
    var node: DelegatingNode = this
    var isAttached: Boolean = false
    var isDragAndDropEnabled: Boolean = true
    val children: MutableList<DelegatingNode> = ArrayList()
    val child: DelegatingNode get() = children.firstOrNull() ?: this
    var size: Long = 0L
    var coordinator: NodeCoordinator? = null

    open fun onReset() {
    }
}
