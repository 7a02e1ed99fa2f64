package decoration

typealias DividerDecoration = app.ui.decoration.DividerDecoration
typealias SpacingDecoration = app.ui.decoration.SpacingDecoration

/**
 * [spacePx] between the rows of a list; [edge] adds it before the first row too. [skip] rows at
 * the start get none.
 */
class SpacingItemDecoration(private val skip: Int, private val spacePx: Int, private val edge: Boolean) :
    androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: android.graphics.Rect,
        view: android.view.View,
        parent: androidx.recyclerview.widget.RecyclerView,
        state: androidx.recyclerview.widget.RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position < skip) return
        outRect.bottom = spacePx
        if (edge && position == skip) outRect.top = spacePx
    }
}
