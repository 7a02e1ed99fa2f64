package app.mapping

import app.data.model.FileUpload

/** The uploads a chat shows (kind 14: those not sent yet, in the order they were picked). */
class UploadListMapper(private val kind: Int) {
    fun map(list: List<*>): List<FileUpload> = list.filterIsInstance<FileUpload>().filter { it.state != "DONE" }
}
