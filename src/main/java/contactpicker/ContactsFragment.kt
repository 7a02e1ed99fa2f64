package contactpicker

import base.BaseFragment
import contactslist.ContactsListViewModelFactory

/** The contact picker's list (no new colleagues in it). */
class ContactsFragment : BaseFragment() {
    val contactsListViewModelFactory = ContactsListViewModelFactory()
}
