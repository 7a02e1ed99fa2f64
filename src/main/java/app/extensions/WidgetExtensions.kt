package app.extensions

import android.view.View
import android.widget.TextView
import app.util.DensityUtils

/** Start and end padding of the button's text and icon, in dp. */
fun TextView.setDrawableSpacing(start: Int, end: Int) {
    setPaddingRelative(DensityUtils.dp(start), paddingTop, DensityUtils.dp(end), paddingBottom)
}

/** Runs [action] on a tap. */
fun View.setOnClickAction(action: () -> Unit) = setOnClickListener { action() }

/** This many dp in px. */
fun Int.dpToPx(): Int = DensityUtils.dp(this)
