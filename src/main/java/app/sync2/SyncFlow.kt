/*
 * Emits a SyncState, waits for the first article snapshot, and emits a second SyncState. It then
 * runs a retried batch task and re-emits a fresh snapshot for each value it yields.
 */
package app.sync2

import app.sync.SyncState
import app.util2.AppUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal suspend fun FlowCollector<Any?>.syncFlow(
    repository: WidgetRepository, sourceId: String?, query: String?, type: String?,
    startDate: String?, city: Int?, pageId: String?, imageId: String?, categoryId: String?,
    language: String?, tag: String?, limit: Int?
) {
    emit(SyncState(null, null))
    val flow = repository.observeWikiArticles(sourceId, query, type, startDate, city)
    // Suspends until one snapshot arrives and discards it.
    flow.first()
    emit(SyncState(null, null))
    val syncFlow = kotlinx.coroutines.flow.flow {
        try {
            // The task receives this inner collector, so its emissions drive the collect below.
            AppUtils.retryWithDefaults(15, ChannelBatchTask(tag, imageId, pageId, limit, language, repository, categoryId, this))
        } catch (e: Exception) {
            // Failures are handled, not rethrown, so collection ends quietly.
            repository.errorHandler.handleError(e)
        }
    }
    syncFlow.collect {
        emit(repository.observeWikiArticles(sourceId, query, type, startDate, city).first())
    }
}
