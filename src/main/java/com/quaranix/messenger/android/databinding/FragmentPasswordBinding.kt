/*
 * Holds the password screen's views, each located once by ID in bind, and lets the screen's title
 * be set as a property.
 */
package com.quaranix.messenger.android.databinding

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.chaos.view.PinView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.quaranix.messenger.android.R

/** Binding of layout fragment_password; the layout shows [title]. */
class FragmentPasswordBinding(
    private val rootView: View,
    @JvmField val loadingAnimation: View,
    @JvmField val passwordTitle: TextView,
    @JvmField val inputPin: PinView,
    @JvmField val inputPassword: TextInputLayout,
    @JvmField val errorText: TextView,
    @JvmField val forgotPasswordButton: MaterialButton,
    @JvmField val cancelButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /**
     * This value is only stored; nothing in this class reads it.
     */
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * Each assignment writes straight through to passwordTitle. Reading title returns the last
     * value assigned here, not whatever the text view currently shows.
     */
    var title: String? = null
        set(value) {
            field = value
            passwordTitle.text = value
        }

    companion object {
        /**
         * Any missing ID throws NullPointerException from the non-null assertion. title starts out
         * null, and the title view keeps its layout text until title is assigned.
         */
        @JvmStatic
        fun bind(view: View) = FragmentPasswordBinding(
            view,
            view.findViewById<View>(R.id.loadingAnimation)!!,
            view.findViewById<TextView>(R.id.passwordTitle)!!,
            view.findViewById<PinView>(R.id.inputPin)!!,
            view.findViewById<TextInputLayout>(R.id.inputPassword)!!,
            view.findViewById<TextView>(R.id.errorText)!!,
            view.findViewById<MaterialButton>(R.id.forgotPasswordButton)!!,
            view.findViewById<MaterialButton>(R.id.cancelButton)!!,
        )
    }
}
