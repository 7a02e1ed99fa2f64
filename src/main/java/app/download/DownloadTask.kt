package app.download

/** A download written to the disk cache; [hasError] is set once writing its journal failed. */
class DownloadTask {
    @Volatile
    var hasError = false

    /** [hasError] under the name okhttp's journal writer sets. */
    var hasErrors: Boolean
        get() = hasError
        set(value) {
            hasError = value
        }
}
