/*
 * Writes WikiModel rows through Room's performBlocking, each call in its own writable transaction.
 * Inserts and deletes go to adapters built with this DAO and the number 22, and bulk upserts go to
 * the inherited logic. The database handle is private, so only these methods reach it.
 */
package app.store

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.base.EntityAdapter
import app.data.model.WikiModel

class ItemDao(
    __db: RoomDatabase,
) : EntityAdapter<WikiModel>() {

    val converters = Converters()

    private val database: RoomDatabase = __db

    val insertionAdapter = InsertionAdapter(this, 22)

    val deletionAdapter = DeletionAdapter(this, 22)

    override fun insert(item: WikiModel) = performBlocking(database, false, true) { connection ->
        insertionAdapter.insertAndReturnId(connection, item)
    }

    override fun insertAll(items: List<WikiModel>) = performBlocking(database, false, true) { connection ->
        insertionAdapter.insertAndReturnIdsList(connection, items)
    }

    override fun delete(item: WikiModel) = performBlocking(database, false, true) { connection ->
        deletionAdapter.handle(connection, item)
        Unit
    }

    override fun deleteAll(item: ArrayList<WikiModel>) = performBlocking(database, false, true) { connection ->
        deletionAdapter.handleMultiple(connection, item)
        Unit
    }

    /**
     * An ArrayList argument is passed through as it is, while any other List, such as one from
     * listOf, is copied into a new ArrayList. Either way the caller gets back its original list.
     */
    override fun upsertAll(items: List<WikiModel>) = performBlocking(database, false, true) { connection ->
        insertListUnlocked(items as? ArrayList<WikiModel> ?: ArrayList(items), connection)
        items
    }

    // Runs the base implementation inside the already opened write transaction.
    private fun insertListUnlocked(
        items: ArrayList<WikiModel>,
        connection: SQLiteConnection,
    ) {
        super.upsertAll(items)
    }
}
