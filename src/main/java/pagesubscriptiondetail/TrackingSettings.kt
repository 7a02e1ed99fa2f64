package pagesubscriptiondetail

import javax.inject.Inject
import prefs.SharedPrefsStorage

/**
 * Whether the user allows the time spent on pages to be reported.
 */
class TrackingSettings @Inject constructor(storage: SharedPrefsStorage) {
    val prefs = Prefs(storage)

    class Prefs(private val storage: SharedPrefsStorage) {
        fun isTrackingEnabled(): Boolean = storage.isTrackingEnabled
    }
}
