package settings

import prefs.SharedPrefsStorage

/** The workspace switches a screen asks for, as stored with the session. */
class FeatureFlags(private val storage: SharedPrefsStorage) {
    fun isMentionEnabled(): Boolean = storage.store.getBoolean(KEY_MENTION_ENABLED, false).get()

    companion object {
        const val KEY_MENTION_ENABLED = "mention_enabled"
    }
}
