package feeds

/** The feeds container (feed tabs of one FeedType), named InsertionAdapter in the code. */
typealias FeedContainerFragment = com.quaranix.messenger.android.feature.home.news.InsertionAdapter
