/*
 * Shows a list of group members in a RecyclerView, one padded TextView per row with the member's
 * display name. The adapter never changes the list itself, so it sends no change notifications.
 */
package members

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import groupname.GroupMember

/** The new group's members, one name a row. */
class MembersAdapter(private val members: List<GroupMember>) : RecyclerView.Adapter<MembersAdapter.Holder>() {
    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

    /**
     * These padding values are raw pixels, not dp.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply { setPadding(48, 24, 48, 24) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.name.text = members[position].displayName
    }

    override fun getItemCount() = members.size
}
