package app.time

import java.text.DateFormat
import java.util.Locale
import javax.inject.Inject
import org.joda.time.DateTime

/** The time of day of a chat message, in the short form of the device's locale (e.g. 14:05). */
class TimeFormatter @Inject constructor() {
    fun format(dateTime: DateTime): String =
        DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(dateTime.toDate())
}
