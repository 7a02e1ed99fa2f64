package app.analytics

// Stand-in for Firebase measurement's client-side event recorder (obfuscated): the user
// properties it was given, and whether measuring is on.

class EventSink(@JvmField val delegate: MeasurementApp) {
    /** One recorded property: [name] set by [origin] to [value] at [timestamp]. */
    class Record(val timestamp: Long, val value: Any?, val origin: String, val name: String)

    val records = ArrayList<Record>()

    fun recordEvent(timestamp: Long, value: Any?, origin: String, name: String) {
        synchronized(records) { records.add(Record(timestamp, value, origin, name)) }
    }
}
