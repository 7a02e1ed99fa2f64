package viewinsets

import android.view.View
import androidx.core.view.ViewCompat
import windowinsets.InsetsSnapshot

/** Material's ViewUtils.OnApplyWindowInsetsListener: applies insets given the view's first padding. */
interface InsetsCallback {
    fun onApplyInsets(view: View, insets: InsetsSnapshot, initialPadding: StartEndPadding): InsetsSnapshot
}

/** A view's padding with start/end in place of left/right (material's RelativePadding). */
class StartEndPadding(val start: Int, val top: Int, val end: Int, val bottom: Int)

object Layouts {
    fun isRtl(view: View): Boolean = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL
}
