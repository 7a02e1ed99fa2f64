package app.data.model

/** A row of `unread_message_count`. */
data class MessageCounter(
    val channelId: String,
    val contactId: String,
    val count: Int,
) {
    companion object {
        /** Nothing unread. */
        @JvmField
        val ZERO = MessageCounter("", "", 0)
    }
}
