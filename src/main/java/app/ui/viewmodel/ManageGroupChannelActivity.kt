package app.ui.viewmodel

import base.BaseFragment
import contactslist.ContactsListViewModelFactory

/** The members list of a group chat being managed: its list starts from the intent's `contacts`. */
class ManageGroupChannelActivity : BaseFragment() {
    val baseManageGroupChannelContactsListViewModelFactory = ContactsListViewModelFactory()
}
