/*
 * Builds a pull-to-refresh list entirely in code and keeps references to its parts. inflate stacks
 * a list, an empty-state text and a centred progress bar in one FrameLayout inside a
 * SwipeRefreshLayout, which is the binding's root.
 */
package app.ui.binding

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** A list that is pulled to refresh, with its empty text and progress. */
class SwipeBinding(
    val swipeRefresh: SwipeRefreshLayout,
    val list: RecyclerView,
    val emptyView: TextView,
    val progressView: ProgressBar,
) {
    val root: View get() = swipeRefresh

    companion object {
        fun inflate(context: Context): SwipeBinding {
            val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
            // The empty text starts GONE, while the progress bar keeps its default visible state.
            val empty = TextView(context).apply { gravity = Gravity.CENTER; visibility = View.GONE }
            val progress = ProgressBar(context)
            val frame = FrameLayout(context).apply {
                // In a FrameLayout, children added later draw on top, so the progress bar sits
                // over the empty text, which sits over the list.
                addView(list, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                addView(empty, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                addView(progress, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
            }
            val refresh = SwipeRefreshLayout(context).apply { addView(frame, MATCH_PARENT, MATCH_PARENT) }
            return SwipeBinding(refresh, list, empty, progress)
        }
    }
}
