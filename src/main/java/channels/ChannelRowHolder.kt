package channels

import navigation.Navigator

/** A row of a channel list: a tap opens its channel through [navigator]. */
interface ChannelRowHolder {
    val navigator: Navigator
}
