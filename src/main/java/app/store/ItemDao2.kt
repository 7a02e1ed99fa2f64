/*
 * Writes ChannelDraft rows in blocking writable Room transactions, like the other DAOs here. Its
 * adapters are InsertionAdapter2 and DeletionAdapter2, built only from the numbers 3 and 5 with no
 * reference to this DAO, and it keeps no converters. Single-item upsert goes through the inherited
 * logic and returns the item that was passed in.
 */
package app.store

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.base.EntityAdapter
import app.data.model.ChannelDraft

class ItemDao2(
    __db: RoomDatabase,
) : EntityAdapter<ChannelDraft>() {

    private val database: RoomDatabase = __db

    val insertionAdapter = InsertionAdapter2(3)

    val deletionAdapter = DeletionAdapter2(5)

    override fun insert(item: ChannelDraft) = performBlocking(database, false, true) { connection ->
        insertionAdapter.insertAndReturnId(connection, item)
    }

    override fun insertAll(items: List<ChannelDraft>) = performBlocking(database, false, true) { connection ->
        insertionAdapter.insertAndReturnIdsList(connection, items)
    }

    override fun delete(item: ChannelDraft) = performBlocking(database, false, true) { connection ->
        deletionAdapter.handle(connection, item)
        Unit
    }

    /**
     * The block returns Unit explicitly, so whatever handleMultiple yields is discarded and
     * callers learn only that no exception was thrown.
     */
    override fun deleteAll(item: ArrayList<ChannelDraft>) = performBlocking(database, false, true) { connection ->
        deletionAdapter.handleMultiple(connection, item)
        Unit
    }

    override fun upsert(item: ChannelDraft) = performBlocking(database, false, true) { connection ->
        insertUnlocked(item, connection)
        item
    }

    // Runs the base implementation inside the already opened write transaction.
    private fun insertUnlocked(
        item: ChannelDraft,
        connection: SQLiteConnection,
    ) {
        super.upsert(item)
    }
}
