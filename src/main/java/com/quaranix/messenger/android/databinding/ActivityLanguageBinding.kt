/*
 * Wraps a bound view together with its language list, a RecyclerView found by ID.
 */
package com.quaranix.messenger.android.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.quaranix.messenger.android.R

/** View binding of layout activity_language. */
class ActivityLanguageBinding(private val rootView: View, @JvmField val recyclerView: RecyclerView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The non-null assertion throws NullPointerException when the recyclerView ID is absent.
         */
        @JvmStatic
        fun bind(view: View) = ActivityLanguageBinding(view, view.findViewById<RecyclerView>(R.id.recyclerView)!!)
    }
}
