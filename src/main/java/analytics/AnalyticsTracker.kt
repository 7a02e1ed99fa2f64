package analytics

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject
import prefs.SharedPrefsStorage

/**
 * Tracks the screens the user opens and the events of the app, only while the user has consented
 * to tracking (SharedPrefsStorage.isTrackingEnabled).
 */
class AnalyticsTracker(val context: Context, private val sharedPrefsStorage: SharedPrefsStorage) {

    private val mixpanel: MixpanelAPI = MixpanelAPI.getInstance(context, MIXPANEL_TOKEN)

    /** A screen opened. */
    fun track(screenName: String) = trackScreen(screenName)

    fun trackScreen(screenName: String) {
        trackEvent("Screen", mapOf("name" to screenName))
    }

    fun trackEvent(name: String, properties: Map<String, Any?> = emptyMap()) {
        if (!sharedPrefsStorage.isTrackingEnabled) return
        mixpanel.track(name, JSONObject(properties).put("workspace", sharedPrefsStorage.host()))
    }

    companion object {
        const val MIXPANEL_TOKEN = "coyo-app"
    }
}
