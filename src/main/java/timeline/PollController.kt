package timeline

/** The timeline screen, whose view model takes the timeline's poll and report events. */
typealias PollController = com.quaranix.messenger.android.feature.home.timeline.TimelineFragment
