package contactslist

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import model.Member
import model.User

/** Builds a contacts list's view model: from the contacts already picked, or with or without new colleagues. */
class ContactsListViewModelFactory {
    fun create(contacts: List<Parcelable>): ContactsListViewModel = ContactsListViewModel(contacts, false)

    fun create(withNewColleagues: Boolean): ContactsListViewModel = ContactsListViewModel(emptyList(), withNewColleagues)
}

/** A contacts list: the contacts it starts with picked, and whether it shows new colleagues. */
class ContactsListViewModel(val initialContacts: List<Parcelable>, val withNewColleagues: Boolean) : ViewModel() {
    val selection = ContactSelection()
}

/** The users picked in a contacts list; a tap toggles one. */
class ContactSelection {
    val users = LinkedHashSet<User>()

    fun toggle(user: User) {
        if (!users.remove(user)) users.add(user)
    }
}

/** A row of a contacts list: the member it shows, if any. */
class ContactRow(val member: Member?)

/** What a row's tap changes: the list's selection. */
class ContactRowModel(val selection: ContactSelection)
