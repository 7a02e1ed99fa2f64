/*
 * Builds the fragment's lazily created helpers, choosing by kind: 0 builds the contacts adapter, 1
 * the new-colleagues adapter, 2 a swipe helper wired to ContactsHomeCallback kind 0, 3 and 4
 * layout managers, and any other kind a contacts item decoration. Every result is returned as Any,
 * so the caller must cast it to the type that matches the kind.
 */
package contacts.home

import androidx.recyclerview.widget.ItemTouchHelper
import app.channels.ContactsAdapter
import app.channels.ContactsItemDecoration
import app.channels.ContactsListAdapter
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager

class ContactsHomeFactory(val fragment: HomeContactsFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        val fragment = this.fragment
        return when (this.kind) {
            0 -> ContactsListAdapter(fragment, fragment.requireActivity(), fragment.imageLoader)
            1 -> NewColleaguesAdapter(fragment.imageLoader, fragment)
            2 -> ItemTouchHelper(NewColleagueSwipeCallback(
                    ContactsHomeCallback(fragment, 0)))
            3 -> SmootherScrollingLinearLayoutManager(
                    fragment.requireActivity(), 0, 30)
            4 -> SmootherScrollingLinearLayoutManager(
                    fragment.requireActivity(), 0, 28)
            else -> ContactsItemDecoration(
                    fragment.requireContext(), fragment.contactsAdapter.value as ContactsAdapter)
        }
    }
}
