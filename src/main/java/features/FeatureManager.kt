package features

import javax.inject.Inject
import storage.SharedPrefsStorage

/**
 * What the signed-in user may use: the global permissions stored at sign-in
 * (LambdaDispatcher kind 0, preference "global_permissions") and the workspace's feature settings.
 */
class FeatureManager @Inject constructor(private val storage: SharedPrefsStorage) {

    /** The signed-in user's permissions. */
    class Session(val permissions: Set<String>)

    /** The workspace's feature switches. */
    inner class Settings {
        fun isEntityFeedEnabled(): Boolean =
            storage.store.getBoolean(KEY_ENTITY_FEED_ENABLED, true).get()
    }

    val session: Session
        get() = Session(storage.store.getStringSet(KEY_GLOBAL_PERMISSIONS, emptySet()).get())

    val settings = Settings()

    /** The signed-in user's id. */
    val userId: String get() = storage.getUserId()

    /** The stories switches: the user's permissions and whether stories are on. */
    inner class AppSettings {
        inner class Store {
            fun permissions(): Set<String> = session.permissions
        }

        val store = Store()
        val isEnabled: Boolean get() = storage.store.getBoolean(KEY_STORIES_ENABLED, false).get()
    }

    val appSettings = AppSettings()

    /** The engage (intranet) variant: its home shows the dashboard and the timeline tabs. */
    fun isEngageApp(): Boolean = storage.store.getBoolean(KEY_ENGAGE_APP, false).get()

    fun isTimelineEnabled(): Boolean = storage.store.getBoolean(KEY_TIMELINE_ENABLED, true).get()

    fun isProfileTimelineDisabled(): Boolean = !isTimelineEnabled()

    /** A workspace switch stored under [key] (off unless set). */
    inner class Toggle(private val key: String) {
        fun isEnabled(): Boolean = storage.store.getBoolean(key, false).get()
    }

    /** Whether items are marked read while shown. */
    val readStatus = Toggle(KEY_READ_STATUS_ENABLED)

    /** The workspace's remote switches (e.g. "engage_delete_messaging_enabled"), stored under their names. */
    inner class Config {
        inner class Flags {
            fun get(key: String, default: Boolean): Boolean = storage.store.getBoolean(key, default).get()
        }

        val flags = Flags()
    }

    val config = Config()

    fun isSubscriptionEnabled(): Boolean = storage.store.getBoolean(KEY_SUBSCRIPTION_ENABLED, false).get()

    private var downloader: com.google.android.material.snackbar.Snackbar? = null

    /** A download runs: a bar over [anchor] says so until [hideDownloader]. */
    fun showDownloader(activity: android.app.Activity, anchor: android.view.View) {
        downloader?.dismiss()
        downloader = com.google.android.material.snackbar.Snackbar.make(anchor, com.quaranix.messenger.android.R.string.comment_downloading,
            com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE).also { it.show() }
    }

    fun hideDownloader(activity: android.app.Activity) {
        downloader?.dismiss()
        downloader = null
    }

    companion object {
        const val KEY_GLOBAL_PERMISSIONS = "global_permissions"
        const val KEY_ENGAGE_APP = "engage_app"
        const val KEY_TIMELINE_ENABLED = "timeline_enabled"
        const val KEY_ENTITY_FEED_ENABLED = "entity_feed_enabled"
        const val KEY_STORIES_ENABLED = "stories_enabled"
        const val KEY_READ_STATUS_ENABLED = "read_status_enabled"
        const val KEY_SUBSCRIPTION_ENABLED = "subscription_enabled"
    }
}
