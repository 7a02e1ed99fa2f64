package com.quaranix.messenger.android.feature.home.channellist

/** The channels tab of the home screen: the channel list of channels2. */
typealias ChannelListFragment = app.channels2.ChannelsFragment
