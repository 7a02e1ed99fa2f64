// Declared in package app.chat, where the channel list names it; the file lies here because that
// folder holds files of the first commit that stay out of the build.
package app.chat

import app.data.model.Channel2
import app.data.model.ChannelPin
import app.data.model.ContactEntity
import app.data.model.MessageCounter
import app.data.model.MessageEntity

/**
 * A channel as its row in the channel list shows it: the channel row, its pin, its latest message
 * and the user's unread count.
 */
sealed class ChatChannel(
    val details: Channel2,
    private val pin: ChannelPin,
    private val lastMessage: MessageEntity,
    private val unreadCount: MessageCounter,
) {
    fun settings(): Channel2 = details

    fun pin(): ChannelPin = pin

    fun lastMessage(): MessageEntity = lastMessage

    fun unreadCount(): MessageCounter = unreadCount

    override fun equals(other: Any?): Boolean =
        other is ChatChannel && other.javaClass == javaClass && other.details == details && other.pin == pin &&
            other.lastMessage == lastMessage && other.unreadCount == unreadCount

    override fun hashCode(): Int = details.hashCode()
}

/** A 1:1 channel, shown with the other member [contact]. */
class SingleChannel(
    details: Channel2,
    pin: ChannelPin,
    lastMessage: MessageEntity,
    unreadCount: MessageCounter,
    val contact: ContactEntity,
) : ChatChannel(details, pin, lastMessage, unreadCount) {
    override fun equals(other: Any?): Boolean = super.equals(other) && (other as SingleChannel).contact == contact

    override fun hashCode(): Int = super.hashCode()
}

/** A group channel; its latest message is shown with its sender [lastMessageContact]. */
class GroupChannel(
    details: Channel2,
    pin: ChannelPin,
    lastMessage: MessageEntity,
    unreadCount: MessageCounter,
    val lastMessageContact: ContactEntity?,
) : ChatChannel(details, pin, lastMessage, unreadCount) {
    override fun equals(other: Any?): Boolean =
        super.equals(other) && (other as GroupChannel).lastMessageContact == lastMessageContact

    override fun hashCode(): Int = super.hashCode()
}
