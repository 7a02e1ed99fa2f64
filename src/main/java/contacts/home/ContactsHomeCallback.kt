/*
 * Handles four kinds of events for HomeContactsFragment, and the kind given at construction picks
 * the branch. The fragment registers kinds 1, 2 and 3 as LiveData observers in onCreate. Kind 0
 * reaches this class through the swipe helper that ContactsHomeFactory builds. Kind 0 launches a
 * coroutine for a swiped colleague, kind 1 updates the new-colleagues strip, kind 2 updates the
 * contacts list and any other kind forwards an error. Each branch reads the fragment's lazy
 * helpers and casts them back to their concrete types.
 */
package contacts.home

import android.view.View
import app.channels.ContactsAdapter
import app.data.model.ContactEntity
import app.data.model.NewColleagueEntity
import app.onboarding.ErrorState
import app.ui.animation.fadeIn
import app.ui.animation.fadeOut
import app.ui.state.ListUiState
import app.ui.state.toListUiState
import com.quaranix.messenger.android.feature.home.HomeActivity
import kotlinx.coroutines.launch
import com.quaranix.messenger.android.R

class ContactsHomeCallback(val fragment: HomeContactsFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        val fragment = this.fragment
        // The caller must pass data of the type that the chosen branch casts to, otherwise the
        // cast throws a ClassCastException.
        when (this.kind) {
            0 -> {
                val newColleague = data as NewColleagueEntity
                // The coroutine runs a query keyed by this colleague's user id against the
                // new-colleague DAO's database.
                fragment.launch(block = ReloadContactsCoroutine(fragment, newColleague))
            }
            1 -> {
                val list = data as List<NewColleagueEntity>?
                (fragment.newColleaguesAdapter.value as NewColleaguesAdapter).submitList(list)
                // This observer is registered in onCreate, before onViewCreated creates the
                // lateinit view, and that view exists only under HomeActivity, so
                // hasNewColleaguesView guards every access to it.
                if (fragment.activity is HomeActivity && fragment.hasNewColleaguesView()) {
                    if (!list!!.isEmpty()) {
                        val homeActivity = fragment.activity as HomeActivity
                        val additionalContent = homeActivity.binding.homeActivityAdditionalAppBarContent
                        // The title is filled with the list size as text, so three colleagues pass
                        // the string argument "3".
                        fragment.newColleaguesView.binding.contactsHomeNewColleaguesTitle.text =
                                fragment.resources.getString(R.string.contacts_new_colleagues_title, list.size.toString())
                        // The strip fades in only while the fragment is visible; otherwise onStart
                        // shows it later if the adapter holds at least one item.
                        if (fragment.isVisibleToUser.get()) {
                            fadeIn(fragment.newColleaguesView.binding.contactsHomeNewColleaguesContainer, 250L)
                        }
                    } else {
                        fadeOut(fragment.newColleaguesView.binding.contactsHomeNewColleaguesContainer, 250L, 8)
                    }
                }
            }
            2 -> {
                val list = data as List<ContactEntity>?
                when (fragment.viewModel.contacts.toListUiState()) {
                    ListUiState.EMPTY -> {
                        fragment.binding.contactsHomeProgress.visibility = View.GONE
                        fragment.binding.contactsHomeEmptyState.visibility = View.VISIBLE
                        fragment.binding.contactsHomeList.visibility = View.INVISIBLE
                    }
                    ListUiState.LOADING -> {
                        fragment.binding.contactsHomeProgress.visibility = View.VISIBLE
                        fragment.binding.contactsHomeEmptyState.visibility = View.GONE
                        fragment.binding.contactsHomeList.visibility = View.INVISIBLE
                    }
                    ListUiState.FILLED -> {
                        fragment.binding.contactsHomeProgress.visibility = View.GONE
                        fragment.binding.contactsHomeEmptyState.visibility = View.GONE
                        fragment.binding.contactsHomeList.visibility = View.VISIBLE
                    }
                }
                val dataCount = if (list != null) list.size else 0
                // A null or empty list is never submitted, so the adapter keeps whatever rows it
                // held before.
                if (dataCount > 0) {
                    (fragment.contactsAdapter.value as ContactsAdapter).submitList(list)
                }
            }
            else -> {
                // The fragment uses kind 3 here, so the data is an ErrorState taken from the view
                // model's error reporter.
                fragment.errorActionHandler.handleErrorState(data as ErrorState)
            }
        }
    }
}
