/*
 * Keeps one row's view binding, image loader and click listener together with the contact that row
 * currently shows.
 */
package contacts.home

import androidx.recyclerview.widget.RecyclerView
import app.channels.ContactClickListener
import app.data.model.NewColleagueEntity
import app.image.ImageLoader
import com.quaranix.messenger.android.databinding.ColorResourcesBinding

class ContactViewHolder(val binding: ColorResourcesBinding, val imageLoader: ImageLoader, val onClickContact: ContactClickListener) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Stays null until a contact is assigned, and NewColleagueSwipeCallback ignores a swiped row
     * whose contact is still null.
     */
    var contact: NewColleagueEntity? = null
}
