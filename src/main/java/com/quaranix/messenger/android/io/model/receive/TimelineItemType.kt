package com.quaranix.messenger.android.io.model.receive

/** Kind of a timeline item: the same enum as app.model.TimelineItemType. */
typealias TimelineItemType = app.model.TimelineItemType
