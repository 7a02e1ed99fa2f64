package model

/** A chat message as its preview reads it ([eventType] set for system messages: member joined, left, ...). */
interface Message {
    val isDeleted: Boolean
    val text: String?
    val senderId: String
    val hasAttachment: Boolean?
    val eventType: String?
}

/** The sender of a message as a preview names it. */
interface Contact {
    val displayName: String?
}
