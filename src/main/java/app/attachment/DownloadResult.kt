package app.attachment

/** How asking for an attachment's download ended. */
enum class DownloadResult { QUEUED, NOT_DOWNLOADED }
