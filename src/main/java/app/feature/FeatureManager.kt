package app.feature

import javax.inject.Inject
import javax.inject.Singleton

/** Whether the workspace offers the new-colleagues card of the contacts tab; the stand-in workspace does. */
@Singleton
class FeatureManager @Inject constructor(private val storage: prefs.SharedPrefsStorage) {
    fun isEnabled(): Boolean = true

    /** Whether likes are shown as reactions (the reactions endpoint) rather than plain likes. */
    fun isReactionsEnabled(): Boolean = storage.sharedPreferences.getBoolean(KEY_REACTIONS, false)

    companion object {
        /** The workspace switch, stored at sign-in (SharedPrefsStorage.saveSettings). */
        const val KEY_REACTIONS = "reactions"
    }
}
