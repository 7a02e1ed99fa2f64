package app.analytics

// Stand-in for Firebase measurement's logger (obfuscated): its verbose, notice and error
// channels write to the Android log under the tag "FA".

import android.util.Log

class MeasurementLog {
    @JvmField val verbose = Channel(Log.VERBOSE)
    @JvmField val notices = Channel(Log.INFO)
    @JvmField val errors = Channel(Log.ERROR)

    class Channel(private val priority: Int) {
        fun log(message: String) {
            Log.println(priority, TAG, message)
        }

        fun logWithValue(value: Any?, message: String) = log("$message: $value")

        fun logWith(first: Any?, message: String, second: Any?) = log("$message: $first, $second")
    }

    private companion object {
        const val TAG = "FA"
    }
}
