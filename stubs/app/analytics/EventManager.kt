package app.analytics

// Stand-in for Firebase measurement's event checks (obfuscated): what an event's parameters may
// hold before it is logged.

import android.os.Bundle

class EventManager {
    /**
     * A copy of [params] without the parameters an app may not set: names that are empty, longer
     * than 40 characters or reserved (`firebase_`, `google_`, `ga_`, unless [allowReserved]), names
     * in [excluded], and values that are not text, numbers, booleans or bundles; text is cut to 100
     * characters.
     */
    fun sanitizeParams(eventName: String, params: Bundle?, excluded: List<String>?, allowReserved: Boolean): Bundle {
        val out = Bundle()
        if (params == null) return out
        for (key in params.keySet()) {
            if (key.isEmpty() || key.length > 40 || excluded?.contains(key) == true) continue
            if (!allowReserved && RESERVED.any { key.startsWith(it) }) continue
            when (val value = params.get(key)) {
                is String -> out.putString(key, value.take(100))
                is Long -> out.putLong(key, value)
                is Int -> out.putLong(key, value.toLong())
                is Double -> out.putDouble(key, value)
                is Float -> out.putDouble(key, value.toDouble())
                is Boolean -> out.putLong(key, if (value) 1L else 0L)
                is Bundle -> out.putBundle(key, value)
            }
        }
        return out
    }

    private companion object {
        val RESERVED = listOf("firebase_", "google_", "ga_")
    }
}
