package app.data.model

/** A chat message as a chat shows it: its [message] and the contacts that it mentions. */
class MessageUiItem(val message: Message) {
    var mentionedContacts: List<ContactEntity> = emptyList()

    /** The message's [mentions]: the keys of the mentioned contacts, comma-separated. */
    class Message(val mentions: String)
}
