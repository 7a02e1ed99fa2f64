package communities

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.data.model.Community
import com.quaranix.messenger.android.R

/**
 * Rows of the communities list. Each row opens its community on a tap; its button joins a
 * community the user is not a member of and leaves one the user is in, and its pin button pins or
 * unpins it (a pinned community is a subscribed one).
 */
class CommunitiesAdapter(val listener: OnCommunityClickListener) :
    PagedListAdapter<CommunityItem, CommunitiesAdapter.CommunityViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunityViewHolder =
        CommunityViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_community, parent, false))

    override fun onBindViewHolder(holder: CommunityViewHolder, position: Int) {
        val community = getItem(position)?.community ?: return
        holder.name.text = community.displayName
        holder.members.text = community.memberCount.toString()
        holder.itemView.setOnClickListener { listener.onCommunityClicked(community) }
        if (community.isMember()) {
            holder.membership.setText(R.string.community_leave)
            holder.membership.setOnClickListener { listener.leaveCommunity(community) }
        } else {
            holder.membership.setText(R.string.community_join)
            holder.membership.setOnClickListener { listener.joinCommunity(community) }
        }
        // A pinned community is one the user subscribed to; the listener gets the community as it
        // should be stored after the action.
        if (community.subscribed) {
            holder.pin.setText(R.string.community_unpin)
            holder.pin.setOnClickListener { listener.unpinCommunity(community.copy(subscribed = false)) }
        } else {
            holder.pin.setText(R.string.community_pin)
            holder.pin.setOnClickListener { listener.pinCommunity(community.copy(subscribed = true)) }
        }
    }

    class CommunityViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.requireViewById(R.id.community_name)
        val members: TextView = view.requireViewById(R.id.community_member_count)
        val membership: Button = view.requireViewById(R.id.community_membership_button)
        val pin: Button = view.requireViewById(R.id.community_pin_button)
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<CommunityItem>() {
            override fun areItemsTheSame(oldItem: CommunityItem, newItem: CommunityItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: CommunityItem, newItem: CommunityItem) = oldItem == newItem
        }
    }
}
