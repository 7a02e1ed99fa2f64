package posts

/** A list of posts (the timeline's). */
typealias PostsFragment = com.quaranix.messenger.android.feature.home.timeline.TimelineFragment
