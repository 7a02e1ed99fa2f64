package model

/** A chat message as its preview reads it ([eventType] set for system messages: member joined, left, ...). */
interface Message {
    val isDeleted: Boolean
    val text: String?
    val senderId: String
    val hasAttachment: Boolean?
    val eventType: String?

    companion object {
        /** No message. */
        val EMPTY: Message get() = app.data.model.MessageEntity.EMPTY
    }
}

/** The sender of a message as a preview names it. */
interface Contact {
    val displayName: String?

    // What a user profile widget shows of its contact person (UserProfileWidgetHolder).
    val email: String? get() = null
    val phone: String? get() = null
    val department: String? get() = null
    val externalWorkspaceMember: Boolean get() = false
    val url: String get() = ""
    val avatarUrl: String? get() = null
    val avatarInitials: String get() = ""
    val avatarColor: Int get() = 0

    companion object {
        /** No contact. */
        val EMPTY: Contact get() = app.data.model.ContactEntity.EMPTY
    }
}
