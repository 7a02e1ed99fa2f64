package analytics

import android.os.Bundle

/** Stand-in for Firebase's analytics connector (its service is not reached): keeps the logged events. */
class AnalyticsConnectorImpl {
    val events = ArrayList<Triple<String, String, Bundle>>()

    fun logEvent(origin: String, name: String, parameters: Bundle) {
        events.add(Triple(origin, name, parameters))
    }
}
