package app.messaging

import prefs.SharedPrefsStorage

/** The web login's session: the store that keeps its CSRF token and logged-in flag. */
class LoginSession(val storage: SharedPrefsStorage)
