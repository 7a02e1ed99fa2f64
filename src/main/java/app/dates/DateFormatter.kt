package app.dates

import java.text.DateFormat
import java.util.Locale
import javax.inject.Inject
import org.joda.time.DateTime

/** The day of a chat message, in the short form of the device's locale (e.g. 12/16/26). */
class DateFormatter @Inject constructor() {
    fun format(dateTime: DateTime): String =
        DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(dateTime.toDate())
}
