/*
 * Emits a loading state, waits for the stored page called name, emits loading again, then
 * refreshes pages for pageId and hands the results to a write task.
 */
package app.comments

import app.state.LoadingState
import app.util2.retryWithDefaults
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun FlowCollector<Any?>.loadPageWithState(repository: SubscriptionRepository, name: String, pageId: String) {
    emit(LoadingState(null, null))
    // Wait for the first stored value before refreshing the pages
    repository.pageDao.observePage(name).first()
    emit(LoadingState(null, null))
    // flowOn runs the loading on repository.context, while collection stays in the caller's
    // context.
    flow {
        try {
            retryWithDefaults(loadPages(repository, pageId, this))
        } catch (e: Exception) {
            // Cancellation is dropped silently, and other errors are reported without being
            // rethrown.
            if (e !is CancellationException) {
                repository.errorHandler.handleError(e)
            }
        }
    }.flowOn(repository.context).collect(ChannelListWriteTask(this, repository, name, 1))
}
