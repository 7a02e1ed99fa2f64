package timeline

/** Whose timeline a feed shows. */
typealias TimelineType = app.feed.domain.FeedType
