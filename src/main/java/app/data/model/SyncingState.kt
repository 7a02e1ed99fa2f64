package app.data.model

/** Where a message stands between this device and the server; stored by name in `message.syncingState`. */
enum class SyncingState {
    /** Written here, waiting to be sent. */
    SENDING,
    /** Known to the server. */
    SYNCED,
    /** Sending failed; the user may retry. */
    FAILED,
}
