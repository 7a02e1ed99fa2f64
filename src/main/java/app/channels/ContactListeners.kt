package app.channels

/** A screen that opens a contact's profile from a chat (a mention, a sender) or a contacts list. */
interface ContactClickListener {
    fun onContactClick(contact: app.data.model.ContactEntity) {}
}
