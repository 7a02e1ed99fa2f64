package com.quaranix.messenger.android.feature.home.channellist

import com.quaranix.messenger.android.feature.home.common.NameListFragment

/** The channels tab: the user's chat channels by name. */
class ChannelListFragment : NameListFragment() {
    override suspend fun loadNames(): List<String> =
        api.getChannels(null, 50, "updated", false, null, null).body()?.content.orEmpty().map { it.name ?: it.id }
}
