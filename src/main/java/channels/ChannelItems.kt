package channels

import app.data.model.Channel2
import app.data.model.ChannelPin
import app.data.model.MessageCounter
import items.ChannelListItem
import model.Contact
import model.Message

/** One row of the channel list query (channel, pin, partner, latest message and its sender, unread count). */
typealias ChannelData = app.store.ChannelListRow

/** A 1:1 channel of the channel list, shown with the other member [partner]. */
data class SingleChannelItem(
    val channel: Channel2,
    val pinned: ChannelPin,
    val partner: Contact,
    val lastMessageContact: Contact,
    val lastMessage: Message,
    val unreadCount: MessageCounter,
) : ChannelListItem {
    override fun channel(): Channel2 = channel
}

/** A group channel of the channel list; its latest message is shown with its sender. */
class GroupChannelItem : ChannelListItem {
    lateinit var channel: Channel2
    var pinned: ChannelPin = ChannelPin.NONE
    var lastMessageContact: Contact = Contact.EMPTY
    var lastMessage: Message = Message.EMPTY
    var unreadCount: MessageCounter = MessageCounter.ZERO

    override fun channel(): Channel2 = channel
}
