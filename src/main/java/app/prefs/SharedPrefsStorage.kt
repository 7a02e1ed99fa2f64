package app.prefs

/** The one session store, prefs.SharedPrefsStorage, under this package name too. */
typealias SharedPrefsStorage = prefs.SharedPrefsStorage
