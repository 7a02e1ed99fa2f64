package app.search.model

/** One found thing of the global search; two entries are the same item when their ids match. */
data class SearchEntry(val id: String)

/** The results of one type of the global search: the first [items] and how many there are in all. */
data class SearchGroup(val items: List<Any>?, val count: Int, val type: SearchResultType?)

/** The kinds of things the global search finds, in the order its sections show them. */
enum class SearchResultType { COMMUNITY, PERSON, FILE, POST, EVENT, WORKSPACE, PAGE, WIKI }
