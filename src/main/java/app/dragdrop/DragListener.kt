/*
 * Bridges Android view drag events to a tree of drag target nodes rooted at dragTarget. On drag
 * start it traverses the root and its descendants to learn whether any node wants the drag, then
 * notifies each node held in interestedTargets. Enter, location, exit and drop events are
 * forwarded to the root. On drag end an exit traversal runs over the tree and interestedTargets is
 * cleared, so the set lasts only one drag session.
 */
package app.dragdrop

import android.view.DragEvent
import android.view.View
import androidx.compose.ui.draganddrop.`AndroidDragAndDropManager$modifier$1`
import collection.ArraySet
import collection.ArraySetIterator
import events.DragEventWrapper
import exittraversal.DragExitTraversal
import kotlin.jvm.internal.Ref
import node.NodeUtils
import node.TraversalResult
import starttraversal.DragTraversal

class DragListener : View.OnDragListener, DragAndDropManager {

    val dragTarget: DragTargetNode
    val interestedTargets: ArraySet
    val modifier: `AndroidDragAndDropManager$modifier$1`

    override fun onDrag(view: View, event: DragEvent): Boolean {
        val wrapper = DragEventWrapper(event, 12)
        return when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                val isInterested = Ref.BooleanRef()
                val traversal = DragTraversal(wrapper, dragTarget, isInterested)
                // The root is visited first, and its descendants are walked only when it returns
                // ContinueTraversal; drag end uses the same pattern.
                if (traversal.invoke(dragTarget) === TraversalResult.ContinueTraversal) {
                    NodeUtils.traverseDescendants(dragTarget, traversal)
                }
                // This result tells Android whether this view wants further events for this drag;
                // false stops them.
                val interested = isInterested.element
                val iterator = ArraySetIterator(interestedTargets)
                while (iterator.hasNext()) {
                    (iterator.next() as DragTargetNode).notifyDragStarted(wrapper)
                }
                interested
            }
            DragEvent.ACTION_DRAG_ENTERED -> {
                // Android ignores the return value for entered, location and exited events, so
                // these branches return false.
                dragTarget.dispatchDragEntered(wrapper)
                false
            }
            DragEvent.ACTION_DRAG_LOCATION -> {
                dragTarget.dispatchDragLocation(wrapper)
                false
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                dragTarget.dispatchDragExited(wrapper)
                false
            }
            DragEvent.ACTION_DROP -> {
                // The drop result says whether a node in the tree consumed the drop.
                dragTarget.dispatchDrop(wrapper)
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                val last = DragExitTraversal(wrapper, 23)
                if (last.invoke(dragTarget) === TraversalResult.ContinueTraversal) {
                    NodeUtils.traverseDescendants(dragTarget, last)
                }
                // Clearing the set here makes the next drag start with an empty set.
                interestedTargets.clear()
                false
            }
            else -> false
        }
    }

    init {
        dragTarget = DragTargetNode().apply { dragId = 0L }
        interestedTargets = ArraySet(0)
        modifier = `AndroidDragAndDropManager$modifier$1`(this)
    }

}
