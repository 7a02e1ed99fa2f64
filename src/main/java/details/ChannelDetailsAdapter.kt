/*
 * Shows a channel's members from a paged list, one TextView per row with padding given in px. Rows
 * are matched by member id and redrawn when the members differ by equals.
 */
package details

import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.data.relations.ChannelMember

/** The members of a channel, one name per row (inactive members marked). */
class ChannelDetailsAdapter : PagedListAdapter<ChannelMember, ChannelDetailsAdapter.Holder>(DIFF) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val member = getItem(position)
        // getItem returns null for a placeholder that is not yet loaded, which shows an empty row
        // at full opacity.
        holder.text.text = member?.displayName.orEmpty()
        // Only an explicit false dims the row; a null isActive counts as active.
        holder.text.alpha = if (member?.isActive == false) 0.5f else 1f
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<ChannelMember>() {
            override fun areItemsTheSame(oldItem: ChannelMember, newItem: ChannelMember) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ChannelMember, newItem: ChannelMember) = oldItem == newItem
        }
    }
}
