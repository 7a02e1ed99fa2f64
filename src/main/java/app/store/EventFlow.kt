/*
 * Pages the event query through Room's LimitOffsetPagingSource, which adds the LIMIT and OFFSET
 * and calls convertRows for each page. Rows are mapped to EventEntity by looking up columns by
 * name.
 */
package app.store

import androidx.paging.PagingState
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import app.data.model.EventEntity

class EventFlow(
    sourceQuery: RoomRawQuery,
    val dao: EventDao,
    db: RoomDatabase,
    tables: Array<String>,
    val kind: Int,
) : LimitOffsetPagingSource<EventEntity>(sourceQuery, db, *tables) {

    override fun getRefreshKey(state: PagingState<Int, EventEntity>): Int? {
        val anchorPosition: Int? = state.anchorPosition
        return if (anchorPosition != null) {
            // Centers a reload on the anchor, starting half the initial load size before it and
            // floored at 0. Anchor 10 with initialLoadSize 30 gives max(0, -5) = 0, and anchor 40
            // gives 25.
            maxOf(0, anchorPosition - state.config.initialLoadSize / 2)
        } else {
            null
        }
    }

    /** The rows of one page of `event`, read by column name. */
    override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<EventEntity> =
        performSuspending(db, true, false) { connection ->
            connection.prepare(limitOffsetQuery.sql).use { statement ->
                limitOffsetQuery.getBindingFunction().invoke(statement)
                // Column names are read once per page from the prepared statement, so the lookups
                // below depend on names, not positions.
                val names = (0 until statement.getColumnCount()).map { statement.getColumnName(it) }
                fun text(name: String): String? = names.indexOf(name).let { if (statement.isNull(it)) null else statement.getText(it) }
                val rows = ArrayList<EventEntity>()
                while (statement.step()) {
                    val start = names.indexOf("startDate")
                    // id is forced non-null with !!, so a NULL id throws; startDate is read as a
                    // Long or null.
                    rows.add(EventEntity(text("id")!!, text("data"), text("status"), if (statement.isNull(start)) null else statement.getLong(start)))
                }
                rows
            }
        }
}
