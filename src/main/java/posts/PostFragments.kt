package posts

/** A post's details screen part. */
typealias PostDetailFragment = timelinedetails.PostDetailFragment

/** A list of posts (the timeline's). */
typealias PostListFragment = com.quaranix.messenger.android.feature.home.timeline.TimelineFragment
