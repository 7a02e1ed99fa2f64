package app.media.browser

import android.os.Bundle

/**
 * A media browser service's session state: the platform [service] and the root extras still
 * waiting for the session's binder.
 */
class BrowserSessionState(@JvmField val service: Any) {
    @JvmField val pendingRootExtras = ArrayList<Bundle>()
}
