package app.analytics

// Stand-in for Firebase measurement's app record (obfuscated): what it keeps per app, above all
// the app instance id.

import java.util.UUID

class AppRecord(val packageName: String) {
    var info: AppInfo? = null
    private var instanceId: String? = null

    /** The app's instance id, made on first use and kept until [resetInstanceId]. */
    fun appInstanceId(): String = synchronized(this) {
        instanceId ?: UUID.randomUUID().toString().replace("-", "").also { instanceId = it }
    }

    fun resetInstanceId() = synchronized(this) { instanceId = null }
}
