package weblogin

import android.webkit.JavascriptInterface
import android.webkit.WebView
import co.touchlab.kermit.Logger
import com.quaranix.messenger.android.feature.onboard.weblogin.ScriptMessage
import kotlinx.serialization.json.Json

/**
 * The `AndroidJavascriptBridge` object of the login page: the page posts its messages here (on a
 * WebView thread); they reach [viewModel] on the main thread.
 */
class WebLoginFrontendInterface {
    lateinit var viewModel: WebLoginViewModel
    lateinit var webView: WebView

    @JavascriptInterface
    fun postMessage(message: String) {
        val scriptMessage = parse(message)
        // Only the workspace's own pages sign in; another host's page is shown but not heard.
        webView.post { if (viewModel.isWorkspacePage(webView.url)) viewModel.onScriptMessage(scriptMessage) }
    }

    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        fun parse(message: String): ScriptMessage =
            try {
                json.decodeFromString(ScriptMessage.serializer(), message)
            } catch (e: Exception) {
                Logger.w(e) { "unknown login page message" }
                ScriptMessage.Unknown
            }
    }
}
