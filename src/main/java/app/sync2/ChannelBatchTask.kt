package app.sync2

import kotlinx.coroutines.flow.FlowCollector

/**
 * The retried step of syncFlow: reads the stored widgets of [pageId] (of [imageId] without one),
 * loads each one's content and hands the loaded list to [collector]; a failing load throws, so the
 * step is tried again.
 */
internal class ChannelBatchTask(
    private val tag: String?,
    private val imageId: String?,
    private val pageId: String?,
    private val limit: Int?,
    private val language: String?,
    private val repository: WidgetRepository,
    private val categoryId: String?,
    private val collector: FlowCollector<Any?>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.loadItemsFlow(pageId ?: categoryId, imageId, limit, language, tag).collect { collector.emit(it) }
    }
}
