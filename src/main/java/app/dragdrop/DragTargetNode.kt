/*
 * Forms a node in a drag-and-drop tree that passes drag events on to descendant targets.
 * lastTarget holds the descendant currently under the pointer, found by hit test or descendant
 * lookup in dispatchDragLocation. childTarget is a second delegate that most dispatchers use
 * before lastTarget. Entered, exited, started and drop events recurse through these two links, so
 * following lastTarget from the root traces the path to the active node. onReset clears both
 * links.
 */
package app.dragdrop

import events.DragEventWrapper
import hittest.DragHitTest
import kotlin.jvm.internal.Ref
import lookup.DragLookup
import modifier.DelegatingNode
import node.DragAndDropNode
import node.NodeUtils
import node.TraversableNode
import positions.DragPositions

class DragTargetNode : DelegatingNode(), TraversableNode, DragAndDropNode {
    var lastTarget: DragTargetNode? = null
    var childTarget: DragTargetNode? = null
    @JvmField
    var dragId: Long = 0
    override val traverseKey: Any = DragTraverseKey

    override fun onReset() {
        childTarget = null
        lastTarget = null
    }

    override fun setDragId(id: Long) {
        dragId = id
    }

    /**
     * Keeps lastTarget while the pointer stays inside it; otherwise it looks up a new target among
     * the descendants and then sends enter and exit events for the change.
     */
    fun dispatchDragLocation(event: DragEventWrapper) {
        val existingTarget = lastTarget
        val newTarget =
            if (existingTarget != null && DragHitTest.contains(existingTarget, DragPositions.positionOf(event))) {
                lastTarget!!
            } else if (!child.isDragAndDropEnabled) {
                null
            } else {
                val result = Ref.ObjectRef<Any?>()
                NodeUtils.traverseDescendants(this, DragLookup(14, result, this, event))
                result.element as DragTargetNode?
            }
        // Handles four cases: gaining a target, losing one, switching between two, or staying on
        // the same one. For example, moving from A to B sends entered and location to B, then
        // exited to A.
        if (newTarget != null && existingTarget == null) {
            newTarget.dispatchDragEntered(event)
            newTarget.dispatchDragLocation(event)
            childTarget?.dispatchDragExited(event)
        } else if (newTarget == null && existingTarget != null) {
            if (childTarget != null) {
                childTarget!!.dispatchDragEntered(event)
                childTarget!!.dispatchDragLocation(event)
            }
            existingTarget.dispatchDragExited(event)
        } else if (newTarget != existingTarget) {
            newTarget?.let {
                it.dispatchDragEntered(event)
                it.dispatchDragLocation(event)
            }
            existingTarget?.dispatchDragExited(event)
        } else if (newTarget != null) {
            newTarget.dispatchDragLocation(event)
        } else {
            childTarget?.dispatchDragLocation(event)
        }
        // Stored last so the next location event is compared against this target.
        lastTarget = newTarget
    }

    fun dispatchDragEntered(event: DragEventWrapper) {
        if (childTarget != null) {
            childTarget!!.dispatchDragEntered(event)
        } else if (lastTarget != null) {
            lastTarget!!.dispatchDragEntered(event)
        }
    }

    /**
     * Also clears lastTarget, so the next location event starts with no target and sends a fresh
     * enter.
     */
    fun dispatchDragExited(event: DragEventWrapper) {
        if (childTarget != null) {
            childTarget!!.dispatchDragExited(event)
        }
        if (lastTarget != null) {
            lastTarget!!.dispatchDragExited(event)
        }
        lastTarget = null
    }

    fun notifyDragStarted(event: DragEventWrapper) {
        if (childTarget != null) {
            childTarget!!.notifyDragStarted(event)
        } else if (lastTarget != null) {
            lastTarget!!.notifyDragStarted(event)
        }
    }

    /**
     * Unlike the other dispatchers, drop tries lastTarget before childTarget, and it returns false
     * when neither is set.
     */
    fun dispatchDrop(event: DragEventWrapper): Boolean {
        if (lastTarget != null) {
            return lastTarget!!.dispatchDrop(event)
        } else if (childTarget != null) {
            return childTarget!!.dispatchDrop(event)
        } else {
            return false
        }
    }
}
