/*
 * Lets rows of the new-colleagues list be swiped up or down, with dragging disabled, and hands
 * each swiped row's contact to ContactsHomeCallback kind 0.
 */
package contacts.home

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class NewColleagueSwipeCallback(val onRemoveNewColleague: ContactsHomeCallback) :
        ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.UP or ItemTouchHelper.DOWN) {

    override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // A row that is not a ContactViewHolder, or whose contact is null, is ignored.
        val contact = (viewHolder as? ContactViewHolder)?.contact ?: return
        onRemoveNewColleague(contact)
    }
}
