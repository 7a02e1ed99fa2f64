package app.globalsearch

/** The search screen's texts in the user's language: its header and one title per category. */
data class SearchTranslations(
    val headerTitle: String? = null,
    val headerSubtitle: String? = null,
    val everythingTitle: String? = null,
    val albumTitle: String? = null,
    val chatTitle: String? = null,
    val eventsTitle: String? = null,
    val filesTitle: String? = null,
    val pointsOfInterestTitle: String? = null,
    val shopTitle: String? = null,
    val tasksTitle: String? = null,
    val userTitle: String? = null,
)
