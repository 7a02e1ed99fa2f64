package app.channels2

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.data.model.ChannelListItem
import app.selection.BaseCountUpdater
import app.selection.ListState

/**
 * The multi-select gestures of the channel list: a long press on a row selects or unselects its
 * channel; while channels are selected, a tap does the same instead of opening the channel.
 */
class ChannelRecyclerViewHelper(
    private val recyclerView: RecyclerView,
    private val listState: ListState,
) : RecyclerView.SimpleOnItemTouchListener() {

    private val gestureDetector = GestureDetector(
        recyclerView.context,
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(e: MotionEvent) {
                longPressed = toggleAt(e)
            }
        },
    )

    init {
        // Rows show whether they are selected, so every change of the selection redraws them.
        listState.addObserver(object : BaseCountUpdater() {
            override fun onSelectionChanged() {
                recyclerView.adapter?.notifyDataSetChanged()
            }
        })
    }

    /** The press now ending was a long press that already toggled its row. */
    private var longPressed = false

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) longPressed = false
        gestureDetector.onTouchEvent(e)
        if (e.actionMasked == MotionEvent.ACTION_UP) {
            if (longPressed) return true
            if (listState.hasSelection()) return toggleAt(e)
        }
        return false
    }

    private fun toggleAt(e: MotionEvent): Boolean {
        val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return false
        val holder = recyclerView.getChildViewHolder(child) as? ChannelViewHolder ?: return false
        val item: ChannelListItem = holder.channelItem ?: return false
        listState.toggle(item.id)
        return true
    }
}
