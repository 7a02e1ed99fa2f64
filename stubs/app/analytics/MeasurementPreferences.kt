package app.analytics

// Stand-in for Firebase measurement's stored settings (obfuscated; shared preferences there): the
// app id last seen, and the analytics data kept for it, dropped by [reset].

class MeasurementPreferences {
    var storedId: String? = null
    val values = HashMap<String, Any?>()

    fun reset() = values.clear()
}
