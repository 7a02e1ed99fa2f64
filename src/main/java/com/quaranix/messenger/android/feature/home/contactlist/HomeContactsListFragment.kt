package com.quaranix.messenger.android.feature.home.contactlist

/** The contacts tab is the people area's home contact list. */
typealias HomeContactsListFragment = contacts.home.HomeContactsFragment
