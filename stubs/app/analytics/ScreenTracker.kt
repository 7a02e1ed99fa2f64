package app.analytics

// Stand-in for Firebase measurement's screen tracker (obfuscated): the screen shown now and the
// parameters of the last screen change.

import android.os.Bundle

class ScreenTracker(@JvmField val app: MeasurementApp) {
    var current: ScreenInfo? = null
        private set
    var lastParams: Bundle? = null
        private set
    var lastChangeTime = 0L
        private set

    fun onScreenChanged(from: ScreenInfo?, to: ScreenInfo?, timestamp: Long, log: Boolean, params: Bundle?) {
        current = to
        lastChangeTime = timestamp
        if (log) lastParams = params
    }
}
