// Stand-in for Mixpanel's Android SDK (com.mixpanel.android:mixpanel-android), which the Maven
// registry here does not serve. It keeps the tracked events in memory instead of sending them.
package com.mixpanel.android.mpmetrics

import android.content.Context
import org.json.JSONObject

class MixpanelAPI private constructor(val token: String) {

    /** An event tracked and not yet sent: its name and properties. */
    class Event(val name: String, val properties: JSONObject?)

    private val queue = mutableListOf<Event>()
    private var optedOut = false

    /** The events tracked so far (the stand-in never sends them). */
    val events: List<Event> get() = synchronized(queue) { queue.toList() }

    fun track(eventName: String, properties: JSONObject?) {
        if (optedOut) return
        synchronized(queue) { queue.add(Event(eventName, properties)) }
    }

    fun track(eventName: String) = track(eventName, null)

    fun optOutTracking() {
        optedOut = true
        synchronized(queue) { queue.clear() }
    }

    fun optInTracking() {
        optedOut = false
    }

    fun hasOptedOutTracking(): Boolean = optedOut

    fun flush() {
    }

    companion object {
        private val instances = HashMap<String, MixpanelAPI>()

        @JvmStatic
        fun getInstance(context: Context, token: String): MixpanelAPI =
            synchronized(instances) { instances.getOrPut(token) { MixpanelAPI(token) } }
    }
}
