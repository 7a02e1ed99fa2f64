package util

import android.content.res.Resources
import android.view.View
import kotlin.math.roundToInt

/** Density-independent pixels to pixels, with the system's display density. */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

/** This many dp in pixels. */
@JvmName("intDpToPx")
fun Int.dpToPx(): Int = dpToPx(this)

/** dp in pixels, with the density of this view's display. */
fun View.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

/** This many dp in px. */
val Int.dp: Int get() = dpToPx(this)
