package app.data.model

import com.quaranix.messenger.android.io.model.UploadState

/** A row of `file_upload`: a local file on its way to the server. */
data class FileUpload(
    val id: String,
    val serverUid: String?,
    val localUri: String,
    val filename: String?,
    val contentType: String?,
    val length: Long?,
    val created: Long,
    val uploaded: Long?,
    val uploadState: UploadState,
    val sendOriginalFile: Boolean,
) {
    companion object {
        @JvmField
        val EMPTY = FileUpload("", null, "", null, null, null, 0L, null, UploadState.QUEUED, false)
    }
}
