package syncmarker

/** The range of updatedIds a sync has stored: [min] is -1 once nothing older is left. */
data class SyncMarker(val min: Long, val max: Long)
