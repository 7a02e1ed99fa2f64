package app.data.model

/** A row of `send_channel_read`: a read mark of a contact in a channel still to be sent. */
data class ChannelPinEntity(
    val channelId: String,
    val contactId: String,
)
