/*
 * Holds the about screen's toolbar, version text and licenses button, each found once in the given
 * view.
 */
package com.quaranix.messenger.android.databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.quaranix.messenger.android.R

/** View binding of layout activity_about. */
class ActivityAboutBinding(
    private val rootView: View,
    @JvmField val toolbar: Toolbar,
    @JvmField val versionText: TextView,
    @JvmField val licensesButton: MaterialButton,
) : ViewBinding {
    /**
     * The root is the view that was passed to bind.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Because of the !!, bind throws NullPointerException when any id is missing under view,
         * so no field holds null.
         */
        @JvmStatic
        fun bind(view: View) = ActivityAboutBinding(
            view,
            view.findViewById<Toolbar>(R.id.toolbar)!!,
            view.findViewById<TextView>(R.id.versionText)!!,
            view.findViewById<MaterialButton>(R.id.licensesButton)!!,
        )
    }
}
