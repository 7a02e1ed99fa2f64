/*
 * Shows paged ContactItemWrapper rows as padded TextViews and passes a tapped row's contact to the
 * listener.
 */
package contactlist

import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.data.model.ContactItemWrapper

typealias ContactClickListener = app.channels.ContactClickListener

/** A paged list of colleagues by name; a tapped one goes to [listener]. */
class ContactAdapter(private val listener: ContactClickListener) :
    PagedListAdapter<ContactItemWrapper, ContactAdapter.Holder>(DIFF) {

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        /**
         * 8 dp in pixels, so a density of 2.0 gives 16 px of padding on each side.
         */
        val padding = (8 * parent.resources.displayMetrics.density).toInt()
        return Holder(TextView(parent.context).apply { setPadding(padding, padding, padding, padding) })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A paged list can hand back null for an item not loaded yet; the row is then left
        // unbound.
        val item = getItem(position) ?: return
        holder.name.text = item.getName()
        holder.name.setOnClickListener { listener.onContactClick(item.contact) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ContactItemWrapper>() {
            // Rows count as the same item when their contact ids match.
            override fun areItemsTheSame(oldItem: ContactItemWrapper, newItem: ContactItemWrapper) =
                oldItem.contact.id == newItem.contact.id

            // Content equality uses the wrapper's equals to decide whether a kept row is redrawn.
            override fun areContentsTheSame(oldItem: ContactItemWrapper, newItem: ContactItemWrapper) = oldItem == newItem
        }
    }
}
