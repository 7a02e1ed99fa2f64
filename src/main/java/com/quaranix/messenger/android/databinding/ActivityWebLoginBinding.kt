/*
 * Inflates or binds the web login layout and keeps a reference to its WebView.
 */
package com.quaranix.messenger.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.viewbinding.ViewBinding
import com.quaranix.messenger.android.R

/** View binding of layout activity_web_login. */
class ActivityWebLoginBinding(private val rootView: View, @JvmField val webView: WebView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ActivityWebLoginBinding(view, view.findViewById<WebView>(R.id.webView)!!)

        /**
         * By default the layout is inflated without a parent and left detached. With attach set to
         * true, LayoutInflater returns the parent rather than the inflated view. bind then
         * searches the parent's tree for webView, and the parent becomes getRoot().
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            bind(inflater.inflate(R.layout.activity_web_login, parent, attach))
    }
}
