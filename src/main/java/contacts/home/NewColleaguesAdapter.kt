/*
 * Binds NewColleagueEntity items to inflated ColorResourcesBinding rows that show the name and,
 * through the ImageLoader, the avatar. A tap passes the colleague's contact to the holder's click
 * listener.
 */
package contacts.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.channels.ContactClickListener
import app.data.model.NewColleagueEntity
import app.image.ImageLoader
import com.quaranix.messenger.android.databinding.ColorResourcesBinding

/** The new colleagues of the contacts tab's card; a tap opens the colleague's contact. */
class NewColleaguesAdapter(val imageLoader: ImageLoader, val listener: ContactClickListener) :
    ListAdapter<NewColleagueEntity, ContactViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder =
        ContactViewHolder(ColorResourcesBinding.inflate(LayoutInflater.from(parent.context), parent, false), imageLoader, listener)

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val colleague = getItem(position)
        // Stores the bound colleague on the holder.
        holder.contact = colleague
        // Falls back to the user's initials when no display name is set.
        holder.binding.newColleagueName.text = colleague.user.displayName ?: colleague.user.displayNameInitials
        imageLoader.load(colleague.user.avatar, holder.binding.newColleagueAvatar)
        // A tap on a colleague without a contact does nothing. The tap goes through the holder's
        // onClickContact, not straight to listener.
        holder.itemView.setOnClickListener { colleague.contact?.let { holder.onClickContact.onContactClick(it) } }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<NewColleagueEntity>() {
            // Rows count as the same item when their user ids match, and are redrawn when the
            // entities differ by equals.
            override fun areItemsTheSame(oldItem: NewColleagueEntity, newItem: NewColleagueEntity) = oldItem.user.id == newItem.user.id
            override fun areContentsTheSame(oldItem: NewColleagueEntity, newItem: NewColleagueEntity) = oldItem == newItem
        }
    }
}
