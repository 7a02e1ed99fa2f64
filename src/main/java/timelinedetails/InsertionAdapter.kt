package timelinedetails

import event.TimelineItemEvent

/** Told when a timeline item was inserted or changed. */
interface InsertionAdapter {
    fun onItemInserted(timelineItem: TimelineItemEvent)
}
