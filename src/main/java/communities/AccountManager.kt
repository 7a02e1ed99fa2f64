package communities

import javax.inject.Inject
import javax.inject.Singleton
import prefs.SharedPrefsStorage

/**
 * The signed-in account, as the community details screen asks about it.
 */
@Singleton
class AccountManager @Inject constructor(storage: SharedPrefsStorage) {
    val session = Session(storage)

    class Session(private val storage: SharedPrefsStorage) {
        fun isLoggedIn(): Boolean = storage.hasSession()
    }
}
