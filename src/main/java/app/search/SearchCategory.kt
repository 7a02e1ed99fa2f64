package app.search

/** What a search looks in, in the order the screen lists them; [key] is the server's name. */
enum class SearchCategory(val key: String) {
    EVERYTHING("everything"),
    ALBUM("album"),
    CHAT("chat"),
    EVENTS("events"),
    FILES("files"),
    POINTS_OF_INTEREST("points_of_interest"),
    SHOP("shop"),
    TASKS("tasks"),
    USER("user");

    companion object {
        fun fromKey(key: String?): SearchCategory? = entries.firstOrNull { it.key == key }
    }
}
