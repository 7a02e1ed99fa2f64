package cache

/** OkHttp's disk cache as its journal writer sees it (hasErrors set when writing the journal failed). */
typealias DiskCache = app.download.DownloadTask
