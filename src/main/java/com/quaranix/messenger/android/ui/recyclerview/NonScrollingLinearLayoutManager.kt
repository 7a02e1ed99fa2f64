package com.quaranix.messenger.android.ui.recyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** A vertical list laid out in full inside a scrolling parent: it never scrolls itself. */
class NonScrollingLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean = false
}
