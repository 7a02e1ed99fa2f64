package diff

import androidx.recyclerview.widget.DiffUtil
import items.ResultItem

/** Kind 1: search result rows, the same row when their keys match, unchanged when equal. */
class ItemDiffCallback(val kind: Int) : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as ResultItem).key == (newItem as ResultItem).key

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
