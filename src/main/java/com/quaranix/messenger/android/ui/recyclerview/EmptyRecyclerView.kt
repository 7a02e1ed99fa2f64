/*
 * Keeps a placeholder view and the list in opposite visibility. The emptyView setter, setAdapter
 * and the adapter observer all run one check that reads the adapter's row count. The observer
 * follows whichever adapter is current, because setAdapter moves it from the old adapter to the
 * new one.
 */
package com.quaranix.messenger.android.ui.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that shows [emptyView] instead of itself while its adapter holds no rows.
 */
class EmptyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle) {

    var emptyView: View? = null
        set(value) {
            field = value
            updateEmptyView()
        }

    /**
     * Only inserts, removes and full changes are followed, since in-place changes and moves leave
     * the row count as it was.
     */
    private val emptyObserver = object : AdapterDataObserver() {
        override fun onChanged() = updateEmptyView()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateEmptyView()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateEmptyView()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Unregistering from the old adapter first keeps a replaced adapter's later changes from
        // toggling this view.
        this.adapter?.unregisterAdapterDataObserver(emptyObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(emptyObserver)
        updateEmptyView()
    }

    private fun updateEmptyView() {
        val empty = emptyView ?: return
        // A null adapter counts as zero rows. With no emptyView set, the list's own visibility is
        // left alone.
        val isEmpty = (adapter?.itemCount ?: 0) == 0
        empty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        visibility = if (isEmpty) View.GONE else View.VISIBLE
    }
}
