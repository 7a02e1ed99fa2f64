package app.time

import java.util.TimeZone

/** The time zone the HTTP dates are written in (GMT). */
object TimeZoneHolder {
    @JvmField
    val zone: TimeZone = TimeZone.getTimeZone("GMT")
}
