package app.data.model

/** A row of `time_tracking`: one foreground session; endTime is 0 while it is still open. */
data class TimeTracking(
    val startTime: Long,
    val endTime: Long,
    val id: Int = 0,
)
