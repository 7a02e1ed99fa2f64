/*
 * Persists LatestBlogArticle rows through Room. Each public write opens a blocking writable
 * transaction with performBlocking and hands the connection to an insertion adapter, a deletion
 * adapter or the inherited upsert logic. Both adapters get this DAO and the same number, 13.
 * LatestBlogArticleQuery reads the converters field when it maps rows back into objects.
 */
package app.store

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.base.EntityAdapter
import app.data.model.LatestBlogArticle

class BlogArticleDao(
    __db: RoomDatabase,
) : EntityAdapter<LatestBlogArticle>() {

    val converters = Converters()

    val database: RoomDatabase = __db

    val insertionAdapter = InsertionAdapter(this, 13)

    val deletionAdapter = DeletionAdapter(this, 13)

    /**
     * The false and true flags ask Room for a writable connection inside a transaction. The call
     * blocks until the adapter returns, and the adapter's result becomes the return value.
     */
    override fun insert(item: LatestBlogArticle) = performBlocking(database, false, true) { connection ->
        insertionAdapter.insertAndReturnId(connection, item)
    }

    override fun insertAll(items: List<LatestBlogArticle>) = performBlocking(database, false, true) { connection ->
        insertionAdapter.insertAndReturnIdsList(connection, items)
    }

    override fun delete(item: LatestBlogArticle) = performBlocking(database, false, true) { connection ->
        deletionAdapter.handle(connection, item)
        Unit
    }

    override fun deleteAll(item: ArrayList<LatestBlogArticle>) = performBlocking(database, false, true) { connection ->
        deletionAdapter.handleMultiple(connection, item)
        Unit
    }

    /**
     * Returns the same item that was passed in, not a row read back from the table.
     */
    override fun upsert(item: LatestBlogArticle) = performBlocking(database, false, true) { connection ->
        insertUnlocked(item, connection)
        item
    }

    override fun upsertAll(items: List<LatestBlogArticle>) = performBlocking(database, false, true) { connection ->
        insertListUnlocked(items, connection)
        items
    }

    // Runs the base implementation inside the already opened write transaction.
    private fun insertUnlocked(
        item: LatestBlogArticle,
        connection: SQLiteConnection,
    ) {
        super.upsert(item)
    }

    // Runs the base implementation inside the already opened write transaction.
    private fun insertListUnlocked(
        items: List<LatestBlogArticle>,
        connection: SQLiteConnection,
    ) {
        super.upsertAll(items)
    }
}
