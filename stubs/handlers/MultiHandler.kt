package handlers

import android.os.Bundle

/**
 * Stand-in for a library helper of two roles: it holds the string format a body serializer uses
 * ([primary]), or hands an app-exception event on to Analytics ([logEventAndAwait]).
 */
open class MultiHandler(val primary: Any?) {
    private val logged = ArrayList<Bundle?>()

    open fun logEventAndAwait(params: Bundle?) {
        logged.add(params)
    }
}
