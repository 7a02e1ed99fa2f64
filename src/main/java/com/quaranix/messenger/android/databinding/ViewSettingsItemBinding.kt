/*
 * Binds a settings row. bind looks up title and subtitle by id under the given view and keeps that
 * view as the root. The !! throws NullPointerException when either id is absent.
 */
package com.quaranix.messenger.android.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.quaranix.messenger.android.R

/** View binding of layout view_settings_item (one row of the settings screen). */
class ViewSettingsItemBinding(
    private val rootView: View,
    @JvmField val title: TextView,
    @JvmField val subtitle: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ViewSettingsItemBinding(
            view,
            view.findViewById<TextView>(R.id.title)!!,
            view.findViewById<TextView>(R.id.subtitle)!!,
        )
    }
}
