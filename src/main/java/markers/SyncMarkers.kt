package markers

import app.sync.ChannelEntity

/**
 * The marker after a page: max grows to the newest updatedId synced; a backward page moves min
 * down to its oldest one, or to -1 when it came back empty (nothing older is left). A page that
 * starts without a marker covers everything below it, so min is -1 then too.
 */
fun calculateSyncMarker(
    min: Long?,
    max: Long?,
    channels: List<ChannelEntity>,
    backwardPage: Boolean,
): Pair<Long, Long> {
    val ids = channels.map { it.updatedId }
    val newMax = maxOf(max ?: -1L, ids.maxOrNull() ?: -1L)
    val newMin = if (backwardPage) ids.minOrNull() ?: -1L else min ?: -1L
    return newMin to newMax
}
