package timeline

/** The timeline tab. */
typealias TimelineFragment = com.quaranix.messenger.android.feature.home.timeline.TimelineFragment
