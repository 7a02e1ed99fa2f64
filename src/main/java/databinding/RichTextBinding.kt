/*
 * Builds a rich-text widget in code: a FrameLayout holding one WebView. The FrameLayout is both
 * the root passed to PlainBinding and the container field.
 */
package databinding

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import bindingcore.PlainBinding

/** A rich-text widget: the WebView of its HTML in its [container]. */
class RichTextBinding(root: View, val rteWebView: WebView, val container: FrameLayout) : PlainBinding(root) {
    companion object {
        fun inflate(parent: ViewGroup): RichTextBinding {
            val webView = WebView(parent.context)
            val container = FrameLayout(parent.context)
            // Full width, with a height that follows the WebView's content, as a RecyclerView row.
            container.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            container.addView(webView)
            return RichTextBinding(container, webView, container)
        }
    }
}
