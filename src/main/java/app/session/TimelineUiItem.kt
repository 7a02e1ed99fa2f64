package app.session

import app.data.model.Contact
import app.data.model.TimelineItem

/** A stored timeline item as the timeline shows it, with the contacts its texts mention. */
class TimelineUiItem(val item: TimelineItem) {
    var mentions: List<Contact> = emptyList()
}
