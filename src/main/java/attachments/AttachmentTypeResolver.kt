/*
 * Maps the file type detected from a name onto an attachment kind: image, video and audio keep
 * their own kind, and every other detected type counts as a document.
 */
package attachments

import com.quaranix.messenger.android.io.model.AttachmentType
import filetypes.FileType
import filetypes.FileTypes

/** The attachment kind of a file, by its name. */
object AttachmentTypeResolver {
    @JvmStatic
    fun resolve(name: String?): AttachmentType = when (FileTypes.fromFileName(name)) {
        FileType.IMAGE -> AttachmentType.IMAGE
        FileType.VIDEO -> AttachmentType.VIDEO
        FileType.AUDIO -> AttachmentType.AUDIO
        // A name with no detected type becomes OTHER, not DOCUMENT.
        null -> AttachmentType.OTHER
        else -> AttachmentType.DOCUMENT
    }
}
