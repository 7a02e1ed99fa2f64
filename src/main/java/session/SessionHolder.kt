package session

import javax.inject.Inject
import prefs.SharedPrefsStorage

/** The signed-in session as the websocket service holds it. */
class SessionHolder @Inject constructor(private val prefs: SharedPrefsStorage) {
    /** The signed-in user's id. */
    fun userId(): String = prefs.getUserId()
}
