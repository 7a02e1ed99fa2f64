// Declared in package app.data.model, where the chat code names them; the file lies here because
// app/data belongs to another issue.
package app.data.model

/** An attachment of a chat message as the chat screen downloads or saves it. */
data class ChannelAttachment(
    val id: String,
    val name: String,
    val downloadUrl: String?,
) {
    companion object {
        @JvmField
        val EMPTY = ChannelAttachment("", "", null)
    }
}
