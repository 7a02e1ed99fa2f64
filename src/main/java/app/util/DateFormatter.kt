package app.util

import android.content.res.Resources
import java.text.DateFormat
import java.util.Date

/** A date and time (epoch millis) in the medium form of the resources' locale. */
object DateFormatter {
    fun format(time: Long, resources: Resources): String =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, resources.configuration.locales[0]).format(Date(time))
}
