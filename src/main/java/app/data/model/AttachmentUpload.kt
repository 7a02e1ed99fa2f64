package app.data.model

/** A row of `attachment_upload`: links a file upload to the attachment it becomes. */
data class AttachmentUpload(
    val id: String,
    val attachmentId: String?,
    val channelId: String,
)
