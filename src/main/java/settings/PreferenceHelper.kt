package settings

import javax.inject.Inject
import prefs.SharedPrefsStorage

/** The user's stored preferences, as screens are handed them. */
class PreferenceHelper @Inject constructor(val storage: SharedPrefsStorage)
