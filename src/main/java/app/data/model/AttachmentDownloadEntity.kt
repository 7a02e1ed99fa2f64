package app.data.model

/** A row of `attachment_download`: the DownloadManager id of an attachment being downloaded. */
data class AttachmentDownloadEntity(
    val id: String,
    val downloadId: Long,
)
