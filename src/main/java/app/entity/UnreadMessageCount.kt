package app.entity

import app.data.model.MessageCounter

/** The user's unread count of a channel, as a channel status update brings it (a `unread_message_count` row). */
data class UnreadMessageCount(val count: Int, val channelId: String, val contactId: String) {
    fun toRow() = MessageCounter(channelId, contactId, count)
}
