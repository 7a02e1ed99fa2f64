package app.ui.extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import app.channels.UrlClickListener
import app.data.model.ContactEntity

/** VISIBLE when true, else GONE. */
fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE

fun View.setVisible(visible: Boolean) {
    visibility = visible.toVisibility()
}

/**
 * The links of this text open through [listener]; a mention of one of [mentions] (a link to its
 * id) opens that person's profile the same way.
 */
fun TextView.bindLinks(mentions: List<ContactEntity>, listener: UrlClickListener, itemView: View) {
    val spannable = SpannableString(text)
    val links = spannable.getSpans(0, spannable.length, URLSpan::class.java)
    if (links.isEmpty()) return
    for (link in links) {
        val start = spannable.getSpanStart(link)
        val end = spannable.getSpanEnd(link)
        spannable.removeSpan(link)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = listener.openUrl(link.url)
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}
