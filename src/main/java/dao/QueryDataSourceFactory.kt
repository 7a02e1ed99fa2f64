package dao

import androidx.paging.DataSource
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetDataSource
import androidx.sqlite.SQLiteStatement
import app.data.model.EventItem

/**
 * Pages of a query of the `notification` table (kind 8), read again whenever the table changes.
 */
class QueryDataSourceFactory(
    val kind: Int,
    val dao: NotificationDao,
    val query: RoomSQLiteQuery,
) : DataSource.Factory<Int, EventItem>() {

    override fun create(): DataSource<Int, EventItem> =
        object : LimitOffsetDataSource<EventItem>(dao.database, query, false, "notification") {
            override fun convertRows(statement: SQLiteStatement): List<EventItem> {
                val rows = ArrayList<EventItem>()
                while (statement.step()) rows.add(dao.read(statement))
                return rows
            }
        }
}
