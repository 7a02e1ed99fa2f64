package androidx.lifecycle

/**
 * Callbacks of a view model under this merged name. Kind 6 (NotificationsViewModel): the first
 * page has been loaded, so its time is kept as the last update.
 */
class n0_2(val owner: Any?, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(hasMore: Boolean) {
        when (kind) {
            6 -> (owner as notifications.NotificationsViewModel).invalidationTracker.lastUpdatedAt = System.currentTimeMillis()
        }
    }
}
