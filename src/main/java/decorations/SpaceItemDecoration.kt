package decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space between rows: [horizontal] px at the sides, [vertical] px between rows (and at the ends when [edges]). */
class SpaceItemDecoration(private val horizontal: Int, private val vertical: Int, private val edges: Boolean) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = horizontal
        outRect.right = horizontal
        outRect.top = if (position == 0 && !edges) 0 else vertical
        outRect.bottom = if (edges && position == state.itemCount - 1) vertical else 0
    }
}
