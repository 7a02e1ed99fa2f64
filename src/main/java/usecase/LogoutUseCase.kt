package usecase

import prefs.SharedPrefsStorage

/** Signs the user out on this device: the session and what was cached for the user go. */
class LogoutUseCase(private val sharedPrefsStorage: SharedPrefsStorage) {
    fun logout() {
        sharedPrefsStorage.clearSession()
        sharedPrefsStorage.clearCaches()
    }
}
