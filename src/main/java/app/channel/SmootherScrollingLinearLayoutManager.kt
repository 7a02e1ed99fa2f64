// Declared in package com.quaranix.messenger.android.ui.recyclerview, where the chat names it; the
// file lies here because that folder belongs to another issue.
package com.quaranix.messenger.android.ui.recyclerview

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** A LinearLayoutManager whose smooth scrolls take [millisPerInch] ms per inch. */
class SmootherScrollingLinearLayoutManager(
    context: Context,
    orientation: Int,
    private val millisPerInch: Int,
) : LinearLayoutManager(context, orientation, false) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                millisPerInch.toFloat() / displayMetrics.densityDpi
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
