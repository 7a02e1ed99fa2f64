package features

import javax.inject.Inject
import storage.SharedPrefsStorage

/** Which social actions the workspace offers on posts: sharing and bookmarks (off unless set). */
class SocialFeatures @Inject constructor(private val storage: SharedPrefsStorage) {
    fun isShareEnabled(): Boolean = storage.store.getBoolean(KEY_SHARE_ENABLED, false).get()

    fun isBookmarkEnabled(): Boolean = storage.store.getBoolean(KEY_BOOKMARK_ENABLED, false).get()

    companion object {
        const val KEY_SHARE_ENABLED = "share_enabled"
        const val KEY_BOOKMARK_ENABLED = "bookmark_enabled"
    }
}
