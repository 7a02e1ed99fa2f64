package selection

import haptics.FeedbackTarget
import layout.LayoutSnapshot
import textselection.HandleState

/** Stand-in for Compose's text selection manager (internal to foundation): the shown handles and the selection it updates. */
class SelectionController {
    var handleState: HandleState = HandleState.None
        private set
    var selection: Long = 0L

    fun setHandleState(state: HandleState) {
        handleState = state
    }

    companion object {
        /** Moves the selection to [range] (start in the high 32 bits, end in the low ones) and gives it. */
        @JvmStatic
        fun updateSelection(
            controller: SelectionController,
            snapshot: LayoutSnapshot,
            range: Long,
            isStartHandle: Boolean,
            adjust: Boolean,
            haptics: FeedbackTarget,
            isTouch: Boolean,
        ): Long {
            controller.selection = range
            return range
        }
    }
}
