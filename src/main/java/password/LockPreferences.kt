package password

import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import prefs.SharedPrefsStorage

/** The app lock's stored values, read through the session store. */
class LockPreferences(private val storage: SharedPrefsStorage) {

    /** Typed preferences of the store. */
    class Store(private val rx: RxSharedPreferences) {
        fun intPreference(key: String, default: Int): Preference<Int> = rx.getInteger(key, default)
        fun stringPreference(key: String, default: String): Preference<String> = rx.getString(key, default)
        fun booleanPreference(key: String, default: Boolean): Preference<Boolean> = rx.getBoolean(key, default)
    }

    val preferences = Store(storage.rxPreferences)

    /** Locked out after too many wrong entries: only biometrics can unlock. */
    val isUserLocked: Boolean get() = storage.isUserLocked

    val userInvalidAttempts: Int get() = storage.userInvalidAttempts

    fun setBiometricRequested(requested: Boolean) = storage.setBiometricRequested(requested)
}
