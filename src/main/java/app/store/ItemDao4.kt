/*
 * Room DAO for Item rows where each write runs synchronously on db and delegates row work to an
 * insert or delete adapter built with this DAO. Both adapters receive the same connection from
 * performBlocking, so one call's work stays in one transaction.
 */
package app.store

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.dao.BaseDao
import app.data.model.Item

public class ItemDao4(
    val db: RoomDatabase
) : BaseDao<Item>() {

    val __description4Converter = Converters()

    val insertAdapter = DaoInsertAdapter(this, 21)

    val deleteAdapter = DaoDeleteAdapter(this, 21)

    override fun insertAndGetId(item: Item): Long {
        // performBlocking(db, false, true) blocks the caller and runs the block as a read-write
        // transaction; an exception from the adapter propagates and rolls it back.
        return performBlocking(db, false, true) { _connection ->
            insertAdapter.insertAndReturnId(_connection, item)
        }
    }

    override fun upsertAll(items: List<Item>): List<Long> {
        return performBlocking(db, false, true) { _connection ->
            insertAdapter.insertAndReturnIdsList(_connection, items)
        }
    }

    override fun delete(item: Item) {
        performBlocking(db, false, true) { _connection ->
            deleteAdapter.handle(_connection, item)
        }
    }

    override fun deleteAll(item: ArrayList<Item>) {
        performBlocking(db, false, true) { _connection ->
            deleteAdapter.handleMultiple(_connection, item)
        }
    }

    /**
     * The connection argument goes unused; the base-class save runs inside the transaction opened
     * here, so everything it writes commits or rolls back together.
     */
    override fun save(item: Item): Item {
        return performBlocking(db, false, true) { _ ->
            super.save(item)
        }
    }
}
