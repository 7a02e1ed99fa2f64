package com.quaranix.messenger.android.feature.channel.details.group

/** The details of a group channel: the one channel details screen, which shows any channel's members. */
typealias ChannelGroupDetailsActivity = com.quaranix.messenger.android.feature.channel.details.single.ChannelSingleDetailsActivity
