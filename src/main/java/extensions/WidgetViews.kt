package extensions

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import app.channels.UrlClickListener
import util.dpToPx

fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE

/** Start and end padding in dp. */
fun View.setHorizontalPadding(start: Int, end: Int) {
    setPaddingRelative(start.dpToPx(), paddingTop, end.dpToPx(), paddingBottom)
}

/**
 * The links of [view]'s text open through [listener]; a long press goes to [longClick] (or to
 * [root]'s own long-click action).
 */
fun setupLinkClicks(view: TextView, longClick: View.OnLongClickListener?, listener: UrlClickListener, root: View) {
    val text = view.text as? Spanned ?: return
    val spannable = text as? Spannable ?: SpannableString(text)
    for (span in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        spannable.removeSpan(span)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = listener.openUrl(span.url)
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    view.text = spannable
    view.movementMethod = LinkMovementMethod.getInstance()
    view.setOnLongClickListener(longClick ?: View.OnLongClickListener { root.performLongClick() })
}

/** [setupLinkClicks] on this view. */
fun TextView.linkify(longClick: View.OnLongClickListener?, listener: UrlClickListener, root: View) =
    setupLinkClicks(this, longClick, listener, root)

/** [text], or hidden when there is none. */
fun TextView.setTextOrHide(text: String?) {
    this.text = text
    visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setOnClick(action: () -> Unit) = setOnClickListener { action() }

/** Visible when [condition], else gone. */
fun View.setVisibleIf(condition: Boolean) = setVisible(condition)

/** Gone when [condition], else visible. */
fun View.setGoneIf(condition: Boolean) = setVisible(!condition)

/** [text], or gone when there is none. */
fun TextView.setTextOrGone(text: String?) {
    this.text = text
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}
