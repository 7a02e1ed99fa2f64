package entity

/** How far the messages of a channel are synced: the newest updatedId stored ([value]). */
data class MessageSyncMarker(val value: Long?) {
    companion object {
        /** No message of the channel synced yet. */
        @JvmField
        val INITIAL = MessageSyncMarker(null)
    }
}
