package base

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.f2prateek.rx.preferences2.Preference
import prefs.SharedPrefsStorage

/** The signed-in user of [storage] and its stored preferences, as the profile screens read them. */
class SessionStore(val storage: SharedPrefsStorage) {
    /** Stored strings as rx-preferences. */
    inner class Preferences {
        fun string(key: String, default: String): Preference<String> = storage.rxPreferences.getString(key, default)
    }

    val preferences = Preferences()

    fun currentUserId(): String = storage.getUserId()
}

/** Starts a call: the dialer with [number], in a chooser titled [title]. */
class PhoneCallHelper(private val activity: Activity) {
    fun call(number: String, title: String) {
        activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")), title))
    }
}
