package app.data.model

/** A row of `bookmarkItems`: one bookmarked item, kept as the JSON text of its response. */
data class BookmarkItem(
    val id: String,
    val data: String?,
)
