/*
 * Helpers for views: one makes a substring of a text clickable, and one maps a Boolean to VISIBLE
 * or GONE.
 */
package app.extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View

/** Makes the first [link] in this text clickable, running [onClick]. */
fun SpannableString.linkSpan(link: String, onClick: () -> Unit) {
    val start = indexOf(link)
    // If link is not in the text, the text is left unchanged.
    if (start < 0) return
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()
    }, start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE
