package app.store

import androidx.paging.DataSource
import androidx.room.paging.LimitOffsetDataSource
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import app.data.model.ContactEntity

/**
 * Pages of a contact query (kind 3: rows of the `contact` table), re-read whenever the table
 * changes.
 */
class ContactPagingSource(
    val kind: Int,
    val dao: ContactDaoImpl,
    val query: SupportSQLiteQuery,
) : DataSource.Factory<Int, ContactEntity>() {

    override fun create(): DataSource<Int, ContactEntity> =
        object : LimitOffsetDataSource<ContactEntity>(dao.database, query, false, "contact") {
            override fun convertRows(statement: SQLiteStatement): List<ContactEntity> {
                val rows = ArrayList<ContactEntity>()
                while (statement.step()) {
                    rows.add(dao.mapContact(statement))
                }
                return rows
            }
        }
}
