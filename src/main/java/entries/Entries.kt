package entries

/** A post of the timeline list. */
typealias TimelineEntry = com.quaranix.messenger.android.io.model.receive.TimelineItemResponse

/** An entry of a feed list. */
interface FeedEntry
