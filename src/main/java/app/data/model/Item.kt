package app.data.model

/** A row of `plugins`: one plugin of the workspace, kept as the JSON text of its response. */
data class Item(
    val id: String,
    val data: String?,
)
