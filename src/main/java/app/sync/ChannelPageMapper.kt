package app.sync

import syncmarker.SyncMarker

/**
 * The first channel page of a sync: without a marker everything from the start; with one, the
 * channels of the stored range again (they may have changed while the app was away).
 */
object ChannelPageMapper {
    /** An id range of a page request; a null end is open. */
    data class IdRange(val idStart: Long?, val idEnd: Long?)

    /** A page: an optional search [query] and its [range] (null: all channels). */
    data class ChannelPage(val query: String?, val range: IdRange?)

    fun backend(syncMarker: SyncMarker?): ChannelPage =
        if (syncMarker == null) ChannelPage(null, null)
        else ChannelPage(null, IdRange(syncMarker.min.takeIf { it >= 0 }, null))

    fun toQueryAndRange(page: ChannelPage): Pair<String?, IdRange?> = page.query to page.range
}
