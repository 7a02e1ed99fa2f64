/*
 * Inflates or binds the channels fragment: a FrameLayout root holding the channel list and an
 * empty-state layout together with its title.
 */
package com.quaranix.messenger.android.databinding

import androidx.core.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.quaranix.messenger.android.R

/** View binding of fragment_channels.xml. */
class FragmentChannelsBinding private constructor(
    private val rootView: FrameLayout,
    val channelsFragmentRecyclerView: RecyclerView,
    val emptyView: LinearLayout,
    val emptyTitle: TextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * attachToParent is passed straight to the inflater. When it is true, the returned view is
         * the parent rather than the channels layout, and the cast in bind succeeds only if the
         * parent is a FrameLayout that contains these IDs.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentChannelsBinding =
            bind(inflater.inflate(R.layout.fragment_channels, parent, attachToParent))

        /**
         * ViewCompat.requireViewById throws IllegalArgumentException for a missing ID on every API
         * level. Each view's type is inferred from the matching constructor parameter.
         */
        @JvmStatic
        fun bind(view: View): FragmentChannelsBinding = FragmentChannelsBinding(
            view as FrameLayout,
            ViewCompat.requireViewById(view, R.id.channels_fragment_recycler_view),
            ViewCompat.requireViewById(view, R.id.channels_empty_view),
            ViewCompat.requireViewById(view, R.id.channels_empty_title),
        )
    }
}
