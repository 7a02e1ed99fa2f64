package items

import app.data.model.Channel2

/** An entry of the channel list: a 1:1 or a group channel. */
interface ChannelListItem {
    fun channel(): Channel2
}
