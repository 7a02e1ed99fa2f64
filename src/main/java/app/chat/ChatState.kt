package app.chat

/** A chat's state as its settings read it: the [message] and its media link. */
data class ChatState(val message: Message) {
    data class Message(val content: Content?)

    data class Content(val media: Media?)

    data class Media(val url: String?)
}

/** A chat that was synced: its [id]. */
data class ChatEvent(val id: String)
