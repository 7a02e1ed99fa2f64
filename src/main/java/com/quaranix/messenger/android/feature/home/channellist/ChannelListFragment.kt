package com.quaranix.messenger.android.feature.home.channellist

/** The channels tab is the chat area's channel list. */
typealias ChannelListFragment = app.channels2.ChannelsFragment
