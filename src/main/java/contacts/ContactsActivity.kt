package contacts

import android.os.Parcelable
import base.BaseFragment
import contactslist.ContactsListViewModelFactory

/** A contacts list that starts from the contacts picked so far ([selectedContacts]). */
class ContactsActivity : BaseFragment() {
    val contactsListViewModelFactory = ContactsListViewModelFactory()

    /** The contacts the screen was opened with (its intent's `contacts`). */
    fun selectedContacts(): List<Parcelable> =
        requireActivity().intent.getParcelableArrayListExtra<Parcelable>("contacts") ?: emptyList()
}
