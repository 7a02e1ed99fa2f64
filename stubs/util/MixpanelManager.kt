// Stand-in for the Mixpanel analytics client (com.mixpanel.android:mixpanel-android, not served by
// the registries here): it keeps the tracked screens and events in memory instead of sending them.
package util

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class MixpanelManager @Inject constructor() {
    /** Every screen and event tracked since the start, oldest first. */
    val tracked: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    fun trackScreen(screen: String) {
        tracked.add(screen)
    }

    fun track(event: String) {
        tracked.add(event)
    }

    fun track(event: String, properties: Map<String, Any?>) {
        tracked.add(event)
    }
}
