package usecase

import app.settings.SettingsRepository
import kotlinx.coroutines.runBlocking
import prefs.SharedPrefsStorage

/**
 * Signs the user out on this device: the session and what was cached for the user go. Runs on a
 * background thread (the api scheduler).
 */
class LogoutUseCase(private val sharedPrefsStorage: SharedPrefsStorage, private val settings: SettingsRepository) {
    fun logout() {
        sharedPrefsStorage.clearSession()
        sharedPrefsStorage.clearCaches()
        runBlocking { settings.clearAll() }
    }
}
