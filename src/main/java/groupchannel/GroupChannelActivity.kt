package groupchannel

import base.BaseFragment
import contactslist.ContactsListViewModelFactory

/** The members picked for a new group chat: its list starts from the intent's `contacts`. */
class GroupChannelActivity : BaseFragment() {
    val baseManageGroupChannelContactsListViewModelFactory = ContactsListViewModelFactory()
}
