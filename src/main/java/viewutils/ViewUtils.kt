/*
 * TextView and View extensions that render HTML with tappable links and that show a view or
 * collapse it.
 */
package viewutils

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat

/** [html] rendered, its links tappable; null clears the text. */
fun TextView.setHtml(html: String?) {
    text = html?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) }
    // Set even when the text is cleared, so links in later HTML react to taps.
    movementMethod = LinkMovementMethod.getInstance()
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
