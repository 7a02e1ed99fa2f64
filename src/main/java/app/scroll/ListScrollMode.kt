package app.scroll

/** Where a list goes when its items change: to its first row, or where it is. */
enum class ListScrollMode { SCROLL_TO_FIRST_POSITION, KEEP_POSITION }
