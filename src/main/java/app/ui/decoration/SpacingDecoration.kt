/*
 * Adds spacePx before every item except the first, on the left for a horizontal
 * LinearLayoutManager and on the top otherwise.
 */
package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even space between rows (or columns, for a horizontal list), in pixels.
 */
class SpacingDecoration(private val spacePx: Int = 16) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Skipping position 0 keeps the space only between items, never before the list.
        if (parent.getChildAdapterPosition(view) == 0) return
        // Any layout manager that is not a LinearLayoutManager is treated as vertical.
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) outRect.left = spacePx else outRect.top = spacePx
    }
}
