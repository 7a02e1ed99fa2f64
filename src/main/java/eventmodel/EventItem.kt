package eventmodel

import app.data.model.EventEntity
import com.quaranix.messenger.android.io.model.EventStatus

/** An event as its details screen shows it: the stored row with one's own [status] read as an EventStatus. */
data class EventItem(val entity: EventEntity) {
    val id: String get() = entity.id
    val title: String get() = entity.title
    val status: EventStatus? get() = EventStatus.entries.firstOrNull { it.name == entity.status }
}
