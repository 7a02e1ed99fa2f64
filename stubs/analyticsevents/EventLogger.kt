package analyticsevents

import android.os.Bundle

/** Stand-in for Crashlytics' analytics event logger. */
interface EventLogger {
    fun logEvent(parameters: Bundle)
}
