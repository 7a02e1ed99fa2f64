/*
 * Extension that sends a chat message deletion through the paging source's api and returns the raw
 * response.
 */
package app.comments

internal suspend inline fun ContactPagingSource.deleteChatMessage(chatId: String, messageId: String): Any? {
    val api = this.api
    val response = api.deleteChatMessage(chatId, messageId)
    return response
}
