package app.session

import javax.inject.Inject
import prefs.SharedPrefsStorage

/** The signed-in user's session as the contacts tab holds it. */
class UserSession @Inject constructor(val storage: SharedPrefsStorage)
