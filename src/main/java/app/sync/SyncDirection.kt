package app.sync

/** Which way a sync page runs through the updatedIds: the sort the server is asked for. */
enum class SyncDirection(val sortValue: String, val sortValueForChannel: String) {
    /** Newer items, ascending from the start marker. */
    FORWARD("updatedId,ASC", "updatedId,ASC"),

    /** Older items, descending from the end marker. */
    BACKWARD("updatedId,DESC", "updatedId,DESC"),
}
