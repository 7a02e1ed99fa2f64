package app.data.model

/**
 * A row of `send_channel_read`: a read mark of a contact in a channel still to be sent; [messageId]
 * is the message read up to (not stored in the row).
 */
data class ChannelPinEntity(
    val channelId: String,
    val contactId: String,
    val messageId: String = "",
) {
    companion object {
        /** No read mark (what sending one gives when it failed). */
        @JvmField
        val NONE = ChannelPinEntity("", "")
    }
}
