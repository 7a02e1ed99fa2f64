package app.manager

import java.util.concurrent.ConcurrentHashMap

/** Follows the signed-in account; [cache] keeps what was looked up for it (by key). */
@javax.inject.Singleton
class AccountObserver {
    val cache: MutableMap<String, Any> = ConcurrentHashMap()
}
