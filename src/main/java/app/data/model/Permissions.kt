package app.data.model

/** A row of `permissions`: what the user may do with one item. */
data class Permissions(
    val id: String,
    val edit: Boolean,
    val like: Boolean,
    val share: Boolean,
    val comment: Boolean,
    val delete: Boolean?,
    val actAsSender: Boolean?,
    val accessOriginalAuthor: Boolean?,
    val sticky: Boolean?,
)
