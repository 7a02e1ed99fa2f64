package event

import app.data.model.PollState

/** A timeline item that was inserted or changed elsewhere. */
data class TimelineItemEvent(val timelineItem: PollState)
