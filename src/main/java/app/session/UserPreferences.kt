package app.session

/** The signed-in user's preferences are the session store, prefs.SharedPrefsStorage. */
typealias UserPreferences = prefs.SharedPrefsStorage
