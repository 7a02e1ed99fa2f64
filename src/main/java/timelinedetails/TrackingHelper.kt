/*
 * Reports which screens are viewed through an analytics tracker built from the context and
 * preferences.
 */
package timelinedetails

import analytics.AnalyticsTracker
import android.content.Context
import javax.inject.Inject
import prefs.SharedPrefsStorage

/** Tracks which screens are seen. */
class TrackingHelper @Inject constructor(context: Context, storage: SharedPrefsStorage) {
    private val tracker = AnalyticsTracker(context, storage)

    /**
     * Passes the screen name straight to the tracker.
     */
    fun trackScreenView(screenName: String) = tracker.trackScreen(screenName)
}
