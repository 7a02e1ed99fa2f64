package app.sync2

import app.data.model.Widget
import app.db.performBlocking
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<Widget>>.emitItems(list: List<Widget>, repository: WidgetRepository) {
    val dao = repository.widgetDao
    // An empty list skips the delete, so rows already stored are kept.
    if (!list.isEmpty()) {
        // Only the first item's parentId selects which rows are deleted.
        val parentId = list.firstOrNull()?.parentId ?: ""
        // Clear the rows stored under this parent before the new list is written
        performBlocking(dao.db, false, true) { connection -> dao.deleteByParent(connection, parentId) }.toInt()
    }
    dao.insertAll(list)
    emit(list)
}
