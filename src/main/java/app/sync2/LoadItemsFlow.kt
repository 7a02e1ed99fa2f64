/*
 * Builds a cold flow that reads stored widgets under one parent key, passes each through
 * loadWidget, and emits the mapped list once.
 */
package app.sync2

import app.data.model.Widget
import app.db.performSuspending
import kotlinx.coroutines.flow.flow

internal fun WidgetRepository.loadItemsFlow(
    sourceId: String?,
    query: String?,
    limit: Int?,
    language: String?,
    type: String?
) = flow {
    val dao = this@loadItemsFlow.widgetDao
    // sourceId wins over query as the key.
    val items: List<Widget> = performSuspending(
        { connection -> dao.queryByParent(connection, sourceId ?: query, limit) },
        dao.db,
        true,
        false
    )
    val widgets = items.map { loadWidget(it, language, type, sourceId, query) }
    emit(widgets)
}
