package com.quaranix.messenger.android.feature.home.contactlist

import com.quaranix.messenger.android.feature.home.common.NameListFragment

/** The contacts tab: the user's colleagues by name. */
class HomeContactsListFragment : NameListFragment() {
    override suspend fun loadNames(): List<String> =
        api.getContacts(null, 50, "displayName", false, null, null).body()?.content.orEmpty().map { it.displayName ?: it.id }
}
