// Stand-in for the app's Mixpanel analytics wrapper: the Mixpanel SDK (mixpanel-android) is not
// served by the registry here. Tracked events are kept in memory and logged instead of being sent.
package app.util

import javax.inject.Singleton
import timber.log.Timber

@Singleton
class MixpanelManager {

    /** Every tracked event name, in order. */
    val trackedEvents = ArrayList<String>()

    fun track(event: String) {
        trackedEvents.add(event)
        Timber.d("Analytics event: %s", event)
    }

    fun trackScreen(screen: String) {
        track("Screen: $screen")
    }
}
