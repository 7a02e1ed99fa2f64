/*
 * Room DAO for BookmarkItem rows that performs each write synchronously inside a read-write
 * transaction on db, delegating row work to insert and delete adapters bound to this DAO.
 */
package app.store

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.dao.BaseDao
import app.data.model.BookmarkItem

public class SectionDao(
    val db: RoomDatabase
) : BaseDao<BookmarkItem>() {

    val converters = Converters()

    val insertAdapter = DaoInsertAdapter(this, 3)

    val deleteAdapter = DaoDeleteAdapter(this, 3)

    override fun insertAndGetId(item: BookmarkItem): Long {
        return performBlocking(db, false, true) { _connection ->
            insertAdapter.insertAndReturnId(_connection, item)
        }
    }

    override fun upsertAll(items: List<BookmarkItem>): List<Long> {
        return performBlocking(db, false, true) { _connection ->
            insertAdapter.insertAndReturnIdsList(_connection, items)
        }
    }

    override fun delete(item: BookmarkItem) {
        performBlocking(db, false, true) { _connection ->
            deleteAdapter.handle(_connection, item)
        }
    }

    /**
     * All deletions use the one connection handed in by performBlocking, so they share a
     * transaction; an exception partway through rolls back the whole batch.
     */
    override fun deleteAll(item: ArrayList<BookmarkItem>) {
        performBlocking(db, false, true) { _connection ->
            deleteAdapter.handleMultiple(_connection, item)
        }
    }

    /**
     * Unlike ItemDao4, which wraps save, this DAO wraps saveAll, so the base class's batch save
     * runs in a single transaction; the block ignores its connection.
     */
    override fun saveAll(items: List<BookmarkItem>): List<BookmarkItem> {
        return performBlocking(db, false, true) { _ ->
            super.saveAll(items)
        }
    }
}
