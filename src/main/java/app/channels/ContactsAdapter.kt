/*
 * Fills a RecyclerView with contact rows. The ListAdapter diffs each submitted list with DIFF and
 * rebinds only the rows that changed, and each bind routes taps to the listener. The decoration
 * uses sectionOf to compare each row's initial with the row before it, adding space only where the
 * initial changes, so rows must arrive grouped by initial for this to mark sections.
 */
package app.channels

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.data.model.ContactEntity
import app.image.ImageLoader
import com.quaranix.messenger.android.R

/** The contacts tab's rows: each contact's avatar, name and job title; a tap goes to [listener]. */
open class ContactsAdapter(
    val listener: ContactClickListener,
    val imageLoader: ImageLoader,
) : ListAdapter<ContactEntity, ContactsAdapter.Holder>(DIFF) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws if the layout lacks an id, so a missing view fails when the
         * holder is created rather than later during binding.
         */
        val avatar: ImageView = view.requireViewById(R.id.contact_row_avatar)
        val name: TextView = view.requireViewById(R.id.contact_row_name)
        val jobTitle: TextView = view.requireViewById(R.id.contact_row_job_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.row_home_contact, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val contact = getItem(position)
        holder.name.text = contact.displayName
        holder.jobTitle.text = contact.jobTitle.orEmpty()
        // A blank title such as "  " is hidden too, not only a null one.
        holder.jobTitle.visibility = if (contact.jobTitle.isNullOrBlank()) View.GONE else View.VISIBLE
        imageLoader.load(contact.avatar, holder.avatar)
        // The listener is reset on every bind, so a recycled row reports the contact it now shows.
        holder.itemView.setOnClickListener { listener.onContactClick(contact) }
    }

    /** The first letter of the row's name, which ContactsItemDecoration sets apart. */
    fun sectionOf(position: Int): Char? =
        if (position in 0 until itemCount) getItem(position).displayName.firstOrNull()?.uppercaseChar() else null

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<ContactEntity>() {
            // Matching ids let the list animate a moved or edited contact as the same row.
            override fun areItemsTheSame(oldItem: ContactEntity, newItem: ContactEntity) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ContactEntity, newItem: ContactEntity) = oldItem == newItem
        }
    }
}

/** The contacts list of the home screen's contacts tab. */
class ContactsListAdapter(listener: ContactClickListener, val activity: Activity, imageLoader: ImageLoader) :
    ContactsAdapter(listener, imageLoader)

/** Space above the first row of each initial letter of [adapter]'s contacts. */
class ContactsItemDecoration(context: Context, val adapter: ContactsAdapter) : RecyclerView.ItemDecoration() {
    /**
     * 16dp in pixels, for example 32 px at density 2.0.
     */
    private val sectionSpace = (16 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Row 0 gets no offset, and neither does a detached view with NO_POSITION (-1); with Anna
        // then Ben, row 1 gets space because 'B' differs from 'A'.
        if (position > 0 && adapter.sectionOf(position) != adapter.sectionOf(position - 1)) outRect.top = sectionSpace
    }
}
