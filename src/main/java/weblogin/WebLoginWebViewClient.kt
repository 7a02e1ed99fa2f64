package weblogin

import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Keeps the login inside the WebView (a sign-on provider's pages too) and hands the workspace
 * host's cookies to [viewModel] as each of its pages finishes.
 */
class WebLoginWebViewClient : WebViewClient() {
    lateinit var viewModel: WebLoginViewModel
    lateinit var webView: WebView

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = false

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        if (!viewModel.isWorkspacePage(url)) return
        val cookies = url?.let { CookieManager.getInstance().getCookie(it) }
        if (!cookies.isNullOrEmpty()) {
            viewModel.cookies = cookies.split(";").map { it.trim() }.filter { it.isNotEmpty() }
        }
    }
}
