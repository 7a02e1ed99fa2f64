package items

/** A community found by the search screen. */
data class CommunityItem(val id: String, val displayName: String, val description: String? = null)

/** A page found by the search screen. */
data class PageItem(val id: String, val displayName: String, val subscriberCount: Int = 0)
