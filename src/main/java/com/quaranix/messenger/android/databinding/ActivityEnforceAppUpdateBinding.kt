/*
 * Wraps an already inflated view and keeps a reference to its update button, which is looked up by
 * ID when the binding is created.
 */
package com.quaranix.messenger.android.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.quaranix.messenger.android.R

/** View binding of layout activity_enforce_app_update. */
class ActivityEnforceAppUpdateBinding(private val rootView: View, @JvmField val updateButton: MaterialButton) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The non-null assertion throws NullPointerException when neither the view nor any of its
         * descendants has the updateButton ID. This method never inflates anything.
         */
        @JvmStatic
        fun bind(view: View) = ActivityEnforceAppUpdateBinding(view, view.findViewById<MaterialButton>(R.id.updateButton)!!)
    }
}
