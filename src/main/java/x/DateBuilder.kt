package x

import io.ktor.util.date.Month

/** The fields of a cookie date as they are read (ktor's CookieDateBuilder). */
class DateBuilder {
    var seconds: Int? = null
    var minutes: Int? = null
    var hours: Int? = null
    var dayOfMonth: Int? = null
    var month: Month? = null
    var year: Int? = null
}
