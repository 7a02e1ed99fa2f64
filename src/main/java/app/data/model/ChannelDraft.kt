package app.data.model

/** A row of `channel_draft`: the unsent text typed in a channel. */
data class ChannelDraft(
    val channelId: String,
    val draft: String,
)
