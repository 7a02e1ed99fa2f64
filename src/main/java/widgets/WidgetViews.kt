package widgets

import android.view.View
import android.view.ViewGroup
import com.quaranix.messenger.android.ui.recyclerview.EmptyRecyclerView

/** [view] shows instead of the list while the list is empty. */
fun EmptyRecyclerView.setEmptyView(view: View) {
    emptyView = view
}

/** Start and end margins in px. */
fun View.setHorizontalMargins(start: Int, end: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams
        ?: ViewGroup.MarginLayoutParams(layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    params.marginStart = start
    params.marginEnd = end
    layoutParams = params
}
