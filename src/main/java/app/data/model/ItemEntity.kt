package app.data.model

/** A row of `messages_syncmarker`: the range of message update ids already synced for a channel. */
data class ItemEntity(
    val channelId: String,
    val minLastSyncedUpdatedId: Long,
    val maxLastSyncedUpdatedId: Long,
)
