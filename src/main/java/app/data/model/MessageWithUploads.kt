package app.data.model

/** A message with the upload of its attachment, when it has one. */
data class MessageWithUploads(
    val message: Message,
    val attachmentUpload: AttachmentUpload?,
    val fileUpload: FileUpload?,
)
