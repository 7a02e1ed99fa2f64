/*
 * Reads the height from a PostMessageResponse, converts it from dp to pixels and applies it to the
 * code widget's plugin web view; with no height, the layout params are reassigned unchanged.
 */
package widgets

import android.view.ViewGroup
import com.quaranix.messenger.android.feature.widgets.viewholders.PostMessageResponse
import app.ui.binding.CodeWidgetBinding
import util.dpToPx

class SetPluginWebViewHeight(
    val adapter: InsertionAdapter,
    val response: PostMessageResponse,
) {
    suspend fun setHeight() {
        val pluginWebView = (adapter.binding as CodeWidgetBinding).pluginWebView
        val layoutParams = pluginWebView.layoutParams as ViewGroup.LayoutParams
        if (response.height != null) layoutParams.height = response.height.toDouble().toInt().dpToPx()
        pluginWebView.layoutParams = layoutParams
    }
}
