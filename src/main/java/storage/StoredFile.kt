package storage

/** A file kept on the device, at [path]. */
data class StoredFile(val path: String)
