package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** [spacing] px between the rows of a list (also before the first row when [includeEdge]). */
open class SpacingItemDecoration(private val horizontal: Int, private val spacing: Int, private val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = horizontal
        outRect.right = horizontal
        outRect.top = if (position == 0 && !includeEdge) 0 else spacing
    }
}
