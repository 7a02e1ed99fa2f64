package search

/** One result of a paged search: a found page or community. */
data class SearchItem(val item: Any)
