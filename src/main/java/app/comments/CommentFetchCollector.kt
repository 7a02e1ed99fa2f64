/*
 * Fetches one comment by id with retries, stores it locally when the response passes its check and
 * has a body, and then emits the response.
 */
package app.comments

import app.data.CommentRepository
import app.util2.retryWithDefaults
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.fetchComment(repository: CommentRepository, commentId: String) {
    try {
        retryWithDefaults {
            val response = repository.api.getSingleComment(commentId, "*")
            // Store the comment before handing the response on
            if (response.a.s0) {
                val comment = response.b
                if (comment != null) {
                    // Saving runs before updating. A null body skips both steps, but the response
                    // is still emitted.
                    repository.saveComments(listOf(comment))
                    repository.updateComments(listOf(comment), null)
                }
            }
            emit(response)
        }
        return
    } catch (e: Exception) {
        // Cancellation ends quietly without being rethrown, so only other failures reach the error
        // handler.
        if (e is CancellationException) {
            return
        }
        repository.errorHandler.handleError(e)
    }
}
