package app.data.model

import com.quaranix.messenger.android.io.model.AttachmentType
import com.quaranix.messenger.android.io.model.receive.AttachmentStorage

/** A row of `attachment`: a file sent in a channel (or shown with an item), with its local copy. */
data class Attachment(
    val id: String,
    val serverId: String?,
    val channelId: String,
    val name: String?,
    val originalMimeType: String?,
    val contentType: AttachmentType?,
    val length: Long?,
    val created: Long?,
    val modified: Long?,
    val downloadUrl: String?,
    val localUri: String?,
    val fileId: String?,
    val storage: AttachmentStorage?,
    val storageAvailable: Boolean?,
    val webViewLink: String?,
    val width: Int?,
    val height: Int?,
    val displayName: String?,
    val orientation: Int?,
) {
    /** The file's mime type as it was sent. */
    val mimeType: String? get() = originalMimeType

    /** The file's name. */
    val fileName: String? get() = name

    /** The kind of file (the chat's message actions read it under this name). */
    val type: AttachmentType? get() = contentType

    /** An image the app can show itself: it has a local copy or a download address. */
    val isPreviewable: Boolean get() = contentType == AttachmentType.IMAGE && (localUri != null || downloadUrl != null)

    companion object {
        /** No attachment: a row of plain text. */
        @JvmField
        val NONE = Attachment("", null, "", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)

        @JvmField
        val EMPTY = NONE

        /** The file name of a recorded voice message ("voicemessage-<uuid>.m4a", see ChannelActionFunction). */
        @JvmField
        val audioNamePattern = Regex("voicemessage-[0-9a-fA-F-]+\\.m4a")
    }
}
