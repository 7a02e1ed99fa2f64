/*
 * Holds the attachments screen's grid, empty text and loader, and feeds the view model's
 * attachments into the grid's adapter once both a view model and a lifecycle owner have been set.
 */
package com.quaranix.messenger.android.databinding

import activities.AttachmentsAdapter
import activities.AttachmentsViewModel
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.views.RecyclerViewSupportingEmptyState

/**
 * View binding of activity_channel_attachments.xml: the grid shows [vm]'s attachments once
 * [lifecycleOwner] is set, the empty text when there are none.
 */
class ActivityChannelAttachmentsBinding private constructor(
    private val rootView: View,
    val recyclerView: RecyclerViewSupportingEmptyState,
    val emptyView: TextView,
    val contentLoader: ProgressBar,
) : ViewBinding {
    /**
     * Each set re-runs observe, so vm and lifecycleOwner may be set in either order, and
     * observation starts at the second one.
     */
    var vm: AttachmentsViewModel? = null
        set(value) {
            field = value
            observe()
        }

    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            field = value
            observe()
        }

    private fun observe() {
        // Returns early until both values are present, so setting only one of them observes
        // nothing.
        val owner = lifecycleOwner ?: return
        val model = vm ?: return
        // Each emitted list replaces the adapter's items, but only when the grid's adapter is an
        // AttachmentsAdapter; with any other adapter, or none, the list is dropped.
        model.attachments.observe(owner) { (recyclerView.adapter as? AttachmentsAdapter)?.items = it }
    }

    override fun getRoot(): View = rootView

    companion object {
        /**
         * requireViewById throws when any of the three ids is absent under view, so a built
         * binding has all its views.
         */
        @JvmStatic
        fun bind(view: View): ActivityChannelAttachmentsBinding = ActivityChannelAttachmentsBinding(
            view,
            ViewCompat.requireViewById(view, R.id.channel_attachments_recycler),
            ViewCompat.requireViewById(view, R.id.channel_attachments_empty),
            ViewCompat.requireViewById(view, R.id.channel_attachments_loader),
        )
    }
}
