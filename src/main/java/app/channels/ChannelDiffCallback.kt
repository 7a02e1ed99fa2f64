package app.channels

import androidx.recyclerview.widget.DiffUtil
import app.list.ListItem

/** Rows of the channel list are the same channel by id and unchanged when equal. */
class ChannelDiffCallback : DiffUtil.ItemCallback<ListItem>() {
    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem.itemId == newItem.itemId

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem == newItem
}
