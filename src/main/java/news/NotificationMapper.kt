package news

import app.data.model.EventItem
import com.quaranix.messenger.android.io.api.CoyoApiFactory
import com.quaranix.messenger.android.io.model.receive.NotificationResponse

/** Kind 18: a stored notification row with its JSON decoded, as the list shows it. */
class NotificationMapper(val owner: Any?, val kind: Int) : (EventItem) -> EventItem {
    override fun invoke(item: EventItem): EventItem {
        val decoded = item.data?.let {
            runCatching { CoyoApiFactory.json.decodeFromString(NotificationResponse.serializer(), it) }.getOrNull()
        }
        // The row's read mark wins over the one stored with the JSON.
        return item.copy(notification = decoded?.copy(read = item.read))
    }
}
