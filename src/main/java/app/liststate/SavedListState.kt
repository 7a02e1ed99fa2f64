package app.liststate

import app.channels2.ChannelClickHandler
import app.data.model.ChannelListItem

/**
 * The channel list's click handler that remembers which channel was opened last before handing
 * the click to [store] (the list screen).
 */
class SavedListState(private val store: ChannelClickHandler) : ChannelClickHandler {
    var lastOpenedChannelId: String? = null
        private set

    override fun onChannelClicked(item: ChannelListItem) {
        lastOpenedChannelId = item.id
        store.onChannelClicked(item)
    }
}
