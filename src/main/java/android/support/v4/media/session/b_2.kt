package android.support.v4.media.session

import org.joda.time.DateTime

/** Date helpers of the channel list. */
object b_2 {
    /** Whether [dateTime] lies on the day that starts at [startOfDay]. */
    @JvmStatic
    fun y(startOfDay: DateTime, dateTime: DateTime): Boolean =
        !dateTime.isBefore(startOfDay) && dateTime.isBefore(startOfDay.plusDays(1))
}
