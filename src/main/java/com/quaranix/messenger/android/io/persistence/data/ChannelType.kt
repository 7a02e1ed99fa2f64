package com.quaranix.messenger.android.io.persistence.data

/** Kind of a chat channel, stored by name in `channel.type`. */
enum class ChannelType {
    SINGLE,
    GROUP,
}
