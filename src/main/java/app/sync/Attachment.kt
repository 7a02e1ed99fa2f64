package app.sync

import okhttp3.MediaType
import java.io.File

/** A file to upload with its media type (made by AttachmentFactory). */
data class Attachment(val mediaType: MediaType, val file: File)
