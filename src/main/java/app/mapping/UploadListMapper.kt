package app.mapping

import app.data.model.FileUpload
import com.quaranix.messenger.android.io.model.UploadState

/** The uploads a chat shows (kind 14: those not sent yet, in the order they were picked). */
class UploadListMapper(private val kind: Int) {
    fun map(list: List<*>): List<FileUpload> =
        list.filterIsInstance<FileUpload>().filter { it.uploadState != UploadState.UPLOADED && it.uploadState != UploadState.CANCELLED }
}
