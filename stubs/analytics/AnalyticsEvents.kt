package analytics

import android.os.Bundle

/** Stand-in for Crashlytics' AnalyticsEventReceiver (Crashlytics is not served): hears Analytics events. */
interface AnalyticsEventReceiver {
    fun onEvent(name: String, params: Bundle?)
}

/** Stand-in for Crashlytics' AnalyticsEventLogger: logs an app-exception event and waits for it. */
interface AnalyticsEventLogger {
    fun logEventAndAwait(params: Bundle?)
}
