package app.webview

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import timber.log.Timber

/** The chrome client of plugin pages: their console goes to the log. */
class PluginWebChromeClient : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        Timber.d("plugin: %s", consoleMessage.message())
        return true
    }
}
