package chat

import app.data.model.ContactEntity

/** A channel's chat as its mentions see it: [contacts] finds a mentioned contact by its key. */
interface ChannelFragment {
    val contacts: Contacts

    fun interface Contacts {
        fun findByKey(key: String): ContactEntity?
    }
}
