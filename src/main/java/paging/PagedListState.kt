package paging

/** The state of a paged list: loading its first page, loaded (with or without items). */
enum class PagedListState { LOADING, LOADED, EMPTY }
