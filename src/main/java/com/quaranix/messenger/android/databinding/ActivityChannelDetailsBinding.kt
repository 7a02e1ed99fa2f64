/*
 * Gathers the channel details screen's toolbar, title, action button and members list from one
 * view. The lifecycle owner is only stored here.
 */
package com.quaranix.messenger.android.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.quaranix.messenger.android.R

/** View binding of activity_channel_details.xml: title, email notifications button, members. */
class ActivityChannelDetailsBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val title: TextView,
    val actionButton: Button,
    val recyclerView: RecyclerView,
) : ViewBinding {
    /** The owner the binding's observed values follow. */
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * The root is the view that was passed to bind.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each view comes from requireViewById, which throws when its id is absent under view
         * instead of returning null.
         */
        @JvmStatic
        fun bind(view: View): ActivityChannelDetailsBinding = ActivityChannelDetailsBinding(
            view,
            ViewCompat.requireViewById(view, R.id.channel_details_toolbar),
            ViewCompat.requireViewById(view, R.id.channel_details_title),
            ViewCompat.requireViewById(view, R.id.channel_details_action_button),
            ViewCompat.requireViewById(view, R.id.channel_details_members),
        )
    }
}
