package app.data.model

/** A row of `homepage`: one home page the user can open. */
data class ChannelEntity(
    val id: String,
    val name: String,
    val slug: String,
    val typeName: String,
    val visibility: String,
    val displayName: String,
)
