package downloads

/** Told when a file of a comment is to be downloaded. */
interface FileDownloadListener {
    fun onDownloadClick(downloadUrl: String, fileName: String?)
}
