package app.analytics

// Stand-in for Firebase measurement's client-side event recorder (obfuscated): the user
// properties it was given, and whether measuring is on.

class EventSink(@JvmField val delegate: MeasurementApp) {
    /** One recorded property: [name] set by [origin] to [value] at [timestamp]. */
    class Record(val timestamp: Long, val value: Any?, val origin: String, val name: String)

    val records = ArrayList<Record>()
    private var initialized = false

    fun initialize() {
        initialized = true
    }

    fun checkInitialized() {
        if (!initialized) throw IllegalStateException("Not initialized")
    }

    fun checkOnWorkerThread() = delegate.scheduler.checkOnWorkerThread()

    /** Switches measuring on or off (null: back to the default); [persist] also keeps the choice in the settings. */
    fun updateEnabled(enabled: Boolean?, persist: Boolean) {
        delegate.enabledOverride = enabled
        if (persist) delegate.getPreferences().values["measurement_enabled"] = enabled
    }

    fun recordEvent(timestamp: Long, value: Any?, origin: String, name: String) {
        synchronized(records) { records.add(Record(timestamp, value, origin, name)) }
    }
}
