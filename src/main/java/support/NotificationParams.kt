package support

import android.graphics.Color
import android.os.Bundle
import android.util.Log

/** firebase-messaging's NotificationParams, with the members that are not public there. */
class NotificationParams(val data: Bundle) : com.google.firebase.messaging.NotificationParams(data) {

    /** The text of [key], or its localized form (key_loc_key with key_loc_args) from the app's resources. */
    override fun getLocalizedString(resources: android.content.res.Resources, packageName: String, key: String): String? =
        getPossiblyLocalizedString(resources, packageName, key)

    /** gcm.n.event_time, in milliseconds. */
    fun getEventTime(): Long? = getLong("gcm.n.event_time")

    /** gcm.n.light_settings ["#rrggbb", onMs, offMs] as [argb, onMs, offMs]; null when absent or invalid. */
    fun getLightSettings(): IntArray? {
        val array = getJSONArray("gcm.n.light_settings") ?: return null
        return try {
            if (array.length() != 3) throw org.json.JSONException("lightSettings don't have all three fields")
            val color = Color.parseColor(array.optString(0))
            if (color == Color.BLACK) throw IllegalArgumentException("Transparent color is invalid")
            intArrayOf(color, array.optInt(1), array.optInt(2))
        } catch (e: Exception) {
            Log.w("NotificationParams", "LightSettings is invalid: $array. Skipping setting LightSettings")
            null
        }
    }
}
