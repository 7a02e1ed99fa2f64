package app.sync

/** What a sync reports: its [status] (null while it starts) and the [error] that stopped it. */
data class SyncState(val status: String?, val error: Throwable?)

/** The states ModelSyncer posts. */
object SyncStates {
    @JvmField
    val LOADING = SyncState(null, null)

    /** The first sync after start has finished. */
    @JvmField
    val LOADED = SyncState("LOADED", null)

    /** A later sync has finished. */
    @JvmField
    val UPDATED = SyncState("UPDATED", null)
}
