package com.quaranix.messenger.android.ui.recyclerview

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager whose smooth scrolls run slower than the default, so that a jump to a row
 * stays visible. [orientation] is one of LinearLayoutManager's orientations.
 */
class SmootherScrollingLinearLayoutManager(
    context: Context,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false,
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * The form the callers use: the trailing Int is the Kotlin default-argument mask, whose bit 1
     * set means [orientation] was left out (and so is VERTICAL); (ctx, 0, 30) is a vertical list,
     * (ctx, 0, 28) a horizontal one.
     */
    constructor(context: Context, orientation: Int, defaultsMask: Int) :
        this(context, if (defaultsMask and 2 != 0) VERTICAL else orientation, false)

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                MILLISECONDS_PER_INCH / displayMetrics.densityDpi
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    companion object {
        /** The default scroller uses 25ms per inch; this one takes four times as long. */
        const val MILLISECONDS_PER_INCH = 100f
    }
}
