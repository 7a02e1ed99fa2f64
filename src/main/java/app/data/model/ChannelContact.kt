package app.data.model

/** A row of `channel_contact`: one member of a channel. */
data class ChannelContact(
    val channelId: String,
    val contactId: String,
    val active: Boolean,
    val deleted: Boolean,
)
