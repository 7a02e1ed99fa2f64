package app.feed.domain

/** Whose feed a feeds screen shows. */
enum class FeedType : java.io.Serializable {
    PERSONAL_TIMELINE,
    COMMUNITY_TIMELINE,
    PAGE_INFO,
    USER_PROFILE,
    PERSONAL_APPS,
    NOTIFICATIONS,
}
