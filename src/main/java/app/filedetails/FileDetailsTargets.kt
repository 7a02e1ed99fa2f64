package app.filedetails

import analytics.AnalyticsTracker
import android.app.Application
import app.util2.AppUtils
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import javax.inject.Inject

/** The user's likes of targets (`api/likes/{type}/{id}`); the answer is stored with the file. */
class TargetRepository @Inject constructor(
    private val api: CoyoApiInterface,
    private val files: FileDetailsRepository,
) {
    /** Likes target [id] (of [parentId]). */
    suspend fun add(type: TargetTypeEnum, id: String, parentId: String) {
        api.like(type.value, id).body()?.let { files.storeLikes(id, it) }
    }

    /** Takes the like of target [id] (of [parentId]) back. */
    suspend fun remove(type: TargetTypeEnum, id: String, parentId: String) {
        api.unlike(type.value, id).body()?.let { files.storeLikes(id, it) }
    }
}

/** Whether the device can reach the server now. */
class Connectivity @Inject constructor(private val application: Application) {
    fun isOffline(): Boolean = !AppUtils.isOnline(application)
}

/** Like taps made while offline, sent when the file is loaded again online. */
class PendingActions @Inject constructor() {
    class Action(val contextId: String, val contextName: String, val type: TargetTypeEnum, val itemId: String, val parentId: String)

    private val actions = ArrayList<Action>()

    @Synchronized
    fun enqueue(contextId: String, contextName: String, type: TargetTypeEnum, itemId: String, parentId: String) {
        actions += Action(contextId, contextName, type, itemId, parentId)
    }

    /** The queued actions, taken out of the queue. */
    @Synchronized
    fun drain(): List<Action> = actions.toList().also { actions.clear() }
}

/** Records a like taken back (analytics, only with the user's consent). */
class LikeTracker @Inject constructor(private val analytics: AnalyticsTracker) {
    fun track(itemId: String, targetType: String, contextName: String) {
        analytics.trackEvent("Unlike", mapOf("id" to itemId, "type" to targetType, "context" to contextName))
    }
}
