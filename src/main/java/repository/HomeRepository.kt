package repository

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import javax.inject.Inject
import storage.SharedPrefsStorage

/** The signed-in user's data that the home screen follows. */
class HomeRepository @Inject constructor(private val storage: SharedPrefsStorage) {

    /**
     * The stored global permissions of [userId] while it is the signed-in user (empty for anyone
     * else), updated whenever sign-in stores them anew.
     */
    fun observe(userId: String): LiveData<Set<String>> = object : LiveData<Set<String>>(),
        SharedPreferences.OnSharedPreferenceChangeListener {

        private fun read(): Set<String> =
            if (storage.getUserId() == userId) {
                storage.sharedPreferences.getStringSet(KEY_GLOBAL_PERMISSIONS, emptySet()) ?: emptySet()
            } else {
                emptySet()
            }

        override fun onActive() {
            value = read()
            storage.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        }

        override fun onInactive() {
            storage.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        }

        override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
            if (key == KEY_GLOBAL_PERMISSIONS || key == SharedPrefsStorage.KEY_USER_ID) {
                value = read()
            }
        }
    }

    companion object {
        const val KEY_GLOBAL_PERMISSIONS = "global_permissions"
    }
}
