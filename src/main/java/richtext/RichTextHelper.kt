package richtext

import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import fragments.HostFragment
import navigation.UrlNavigator
import prefs.SharedPrefsStorage

/** Shows a rich-text widget's HTML in a WebView; its links open through [urlNavigator]. */
class RichTextHelper(
    private val urlNavigator: UrlNavigator,
    private val fragment: HostFragment,
    private val storage: SharedPrefsStorage,
    private val root: View,
) {
    fun attach(webView: WebView) {
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                urlNavigator.open(request.url.toString())
                return true
            }
        }
    }

    /** [text] (HTML) in [webView], on the workspace's host; no text hides [container]. */
    fun load(webView: WebView, container: ViewGroup, text: String?) {
        container.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
        webView.loadDataWithBaseURL("https://${storage.domain()}", "<html><body>${text.orEmpty()}</body></html>", "text/html", "utf-8", null)
    }
}
