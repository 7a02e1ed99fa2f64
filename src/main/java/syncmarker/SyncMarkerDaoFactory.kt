package syncmarker

import android.content.SharedPreferences
import javax.inject.Inject
import prefs.SharedPrefsStorage

/** Where the channel and contact sync markers are kept (`*-sync-marker-min/max`). */
class SyncMarkerDaoFactory @Inject constructor(storage: SharedPrefsStorage) {
    val sharedPreferences: SharedPreferences = storage.sharedPreferences
}
