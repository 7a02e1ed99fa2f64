package app.data.relation

import app.data.model.Channel2
import app.data.model.ChannelPin
import app.data.model.ContactEntity

/** One channel joined with one of its members and the channel's pin, if any. */
data class ChannelWithContact(
    val channel: Channel2,
    val contact: ContactEntity,
    val pin: ChannelPin?,
)
