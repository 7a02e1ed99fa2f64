package app.attachment

/** How asking for an attachment's download ended: its file on this device, or not to be had. */
enum class DownloadResult { DOWNLOADED, NOT_DOWNLOADED }
