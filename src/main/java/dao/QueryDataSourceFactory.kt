package dao

import androidx.paging.DataSource
import androidx.room.RoomSQLiteQuery
import app.data.model.EventItem
import app.store.QueryFlowFactory

/**
 * Pages of a query of the `notification` table (kind 8), read again whenever the table changes:
 * QueryFlowFactory over the table's EventDao2.
 */
class QueryDataSourceFactory(
    val kind: Int,
    val dao: NotificationDao,
    val query: RoomSQLiteQuery,
) : DataSource.Factory<Int, EventItem>() {

    private val flows = QueryFlowFactory(kind, dao.rows, query)

    @Suppress("UNCHECKED_CAST")
    override fun create(): DataSource<Int, EventItem> = flows.create() as DataSource<Int, EventItem>
}
