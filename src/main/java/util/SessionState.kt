package util

import javax.inject.Inject
import prefs.SharedPrefsStorage

/** Whether a user is signed in. */
class SessionState @Inject constructor(private val prefs: SharedPrefsStorage) {
    val isSignedIn: Boolean get() = prefs.hasSession()
}
