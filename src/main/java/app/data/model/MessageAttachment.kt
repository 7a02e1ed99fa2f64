package app.data.model

/** A row of `message_attachment`. */
data class MessageAttachment(
    val messageId: String,
    val attachmentId: String,
)
