/*
 * Builds an upload attachment from a MIME type and file path, compressing still images and passing
 * every other file through unchanged.
 */
package app.comments

import app.media.ImageCompressor
import app.sync.Attachment
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import okhttp3.MediaType.Companion.toMediaType
import Rh.c_2
import java.io.File
import java.io.IOException

class AttachmentFactory(val coyoApiInterface: CoyoApiInterface, val imageCompressor: ImageCompressor) {
    fun createAttachment(mimeType: String, uri: String, isVoiceRecording: Boolean): Attachment {
        // For example, "image/png" goes to the compressor, while "image/gif", "video/mp4" or any
        // voice recording is attached as is.
        return if (!mimeType.startsWith("image/") || mimeType == "image/gif" || isVoiceRecording) {
            Attachment(mimeType.toMediaType(), File(uri))
        } else {
            // This parse sits outside the try, so a malformed MIME type is not caught by the
            // IOException fallback.
            val mediaType = mimeType.toMediaType()
            var file: File;
            try {
                file = File(uri)
                file = imageCompressor.compress(file)
            } catch (e: IOException) {
                // Fall back to the original file if compression fails
                c_2.a.d(e)
                file = File(uri)
            }
            Attachment(mediaType, file)
        }
    }
}
