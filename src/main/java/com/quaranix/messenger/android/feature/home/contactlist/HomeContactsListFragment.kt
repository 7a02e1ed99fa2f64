package com.quaranix.messenger.android.feature.home.contactlist

/** The contacts tab: contacts.home.HomeContactsFragment under the name HomeActivity uses. */
typealias HomeContactsListFragment = contacts.home.HomeContactsFragment
