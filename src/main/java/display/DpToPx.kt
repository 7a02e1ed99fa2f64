/*
 * Converts density-independent pixels to pixels by delegating to util.dpToPx.
 */
package display

fun dpToPx(dp: Int): Int = util.dpToPx(dp)
