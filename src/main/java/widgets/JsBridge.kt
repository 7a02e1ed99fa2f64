/*
 * Forwards each message that page script passes to receiveMessage, with its origin, straight to
 * the listener given at construction.
 */
package widgets

import android.webkit.JavascriptInterface

class JsBridge(
    val listener: (data: String, origin: String) -> Unit,
) {
    @JavascriptInterface
    fun receiveMessage(data: String, origin: String) {
        listener(data, origin)
    }
}
