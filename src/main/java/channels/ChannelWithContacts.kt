package channels

import app.data.model.Channel2
import app.data.model.ChannelPin
import app.data.model.ContactEntity

typealias ChannelWithContact = app.data.relation.ChannelWithContact

/** A channel with all its members and its pin, folded from the rows of [ChannelWithContact]. */
data class ChannelWithContacts(val channel: Channel2?, val contacts: List<ContactEntity>, val pin: ChannelPin?) {
    companion object {
        @JvmField
        val EMPTY = ChannelWithContacts(null, emptyList(), null)
    }
}
