package app.attachment

/** How asking for an attachment's download ended: under way, its file on this device, or not to be had. */
enum class DownloadResult { QUEUED, DOWNLOADED, NOT_DOWNLOADED }
