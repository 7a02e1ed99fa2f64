package model

/** An image of a post or widget as the photo screen pages it: a document of a sender, one's [favorite]. */
data class ParagraphBlockDataResponse(
    val id: String,
    val senderId: String,
    val name: String,
    var favorite: Boolean = false,
) : java.io.Serializable {
    /** Where the server serves the image. */
    val contentPath: String get() = "/api/senders/$senderId/documents/$id/content"
}
