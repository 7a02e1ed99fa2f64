package timelinedetails

import model.TimelineDetail

/** What the details screen shows; no detail while it loads. */
data class TimelineState(val detail: TimelineDetail? = null)
