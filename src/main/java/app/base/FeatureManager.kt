package app.base

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Which parts of the messenger this workspace offers: the channel list's multi-select and its
 * actions (primary: mark as read; secondary: pin) and the navigation modes that host the list.
 * The stand-in workspace offers them all.
 */
@Singleton
class FeatureManager @Inject constructor() {
    fun isPrimaryFeatureEnabled(): Boolean = true

    fun isSecondaryFeatureEnabled(): Boolean = true

    fun hasNavigation(): Boolean = true

    fun isMobileNavigation(): Boolean = true

    /** The chat's features (this manager). */
    val features: FeatureManager get() = this

    /** Whether sending files in chats is switched off. */
    fun isFileUploadDisabled(): Boolean = false

    fun canMute(): Boolean = true

    fun canPin(): Boolean = true
}
