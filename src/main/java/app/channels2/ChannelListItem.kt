// Declared in package app.data.model, where the code names it; the file lies here because app/data belongs to
// another issue.
package app.data.model

import app.chat.ChatChannel
import app.list.ListItem

/** One row of the channel list. */
data class ChannelListItem(val id: String, val channel: ChatChannel) : ListItem {
    override val itemId: String get() = id
}
