package data

import javax.inject.Singleton

/** When the notifications were last loaded from the server (ms), to reload stale lists. */
@Singleton
class InvalidationTimestamps {
    @Volatile
    var lastUpdatedAt: Long = 0L
}
