/*
 * Binds timeline items through a ListAdapter whose Diff matches rows by id and rebinds a row only
 * when its item no longer equals the old one. Each row's click hands the bound item to
 * onItemClick.
 */
package com.quaranix.messenger.android.feature.home.timeline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.databinding.ItemTimelineBinding
import com.quaranix.messenger.android.io.model.receive.TimelineItemResponse

/** The timeline's rows: author, text and counts; a tap opens the item. */
class TimelineAdapter(private val onItemClick: (TimelineItemResponse) -> Unit) :
    ListAdapter<TimelineItemResponse, TimelineAdapter.Holder>(Diff) {

    class Holder(val binding: ItemTimelineBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemTimelineBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            // A missing author name falls back to the author id, then to empty text.
            author.text = item.authorName ?: item.authorId.orEmpty()
            text.text = item.text.orEmpty()
            // A null likeCount counts as 0, while commentCount goes to the format string as it is.
            counts.text = root.context.getString(
                R.string.timeline_item_counts, item.likeCount?.count ?: 0, item.commentCount
            )
            // The listener is set on each bind, so a recycled row reports the item it now shows.
            root.setOnClickListener { onItemClick(item) }
        }
    }

    private object Diff : DiffUtil.ItemCallback<TimelineItemResponse>() {
        override fun areItemsTheSame(oldItem: TimelineItemResponse, newItem: TimelineItemResponse) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: TimelineItemResponse, newItem: TimelineItemResponse) =
            oldItem == newItem
    }
}
