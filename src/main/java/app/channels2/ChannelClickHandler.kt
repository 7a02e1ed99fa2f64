package app.channels2

import app.data.model.ChannelListItem

/** Told when a row of the channel list is clicked. */
interface ChannelClickHandler {
    fun onChannelClicked(item: ChannelListItem)
}
