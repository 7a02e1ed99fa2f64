package data

import app.store.DatabaseQueries
import com.quaranix.messenger.android.io.api.CoyoApiFactory
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.NotificationResponse
import com.quaranix.messenger.android.io.model.receive.NotificationStatusResponse
import dao.NotificationDao
import javax.inject.Inject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.Response
import utils.performBlocking

/** The user's notifications: pages from the server into the `notification` table, read marks. */
class NotificationRepository @Inject constructor(
    val api: CoyoApiInterface,
    val dao: NotificationDao,
) {
    /** Marks notification [id] read on the server, which answers with it. */
    suspend fun fetchNotification(id: String): Response<NotificationResponse>? = api.markNotificationRead(id)

    /** Loads the first page again, replacing what is stored. */
    suspend fun refresh() {
        loadPage(0, true) {}
    }

    /**
     * Loads page [page] (10 a page) and stores it, emptying the table first when [clear]; then
     * [onLoaded] gets whether more pages follow. A failed call stores nothing.
     */
    suspend fun loadPage(page: Int, clear: Boolean, onLoaded: (Boolean) -> Unit) {
        val response = api.getNotifications(page, PAGE_SIZE) ?: return
        val body = response.body()
        if (!response.isSuccessful || body == null) return
        dao.insertAll(body.content.map { it.toNotification() }, clear)
        onLoaded(!body.last)
    }

    /** Marks all notifications read on the server and, when it agreed, in the table. */
    suspend fun markAllRead(): Response<NotificationStatusResponse>? {
        val response = api.markAllNotificationsRead()
        if (response != null && response.isSuccessful) {
            performBlocking(dao.database, false, true, DatabaseQueries(18))
        }
        return response
    }

    /**
     * Stores a notification the server pushed on `/user/topic/notification`
     * (`{"type": "NOTIFICATION_CREATED", "content": {...}}`); other bodies are ignored.
     */
    suspend fun storePushed(payload: String) {
        val event = runCatching { CoyoApiFactory.json.parseToJsonElement(payload).jsonObject }.getOrNull() ?: return
        if (event["type"]?.jsonPrimitive?.content != "NOTIFICATION_CREATED") return
        val content = event["content"] ?: return
        dao.insert(CoyoApiFactory.json.decodeFromJsonElement(NotificationResponse.serializer(), content).toNotification())
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
