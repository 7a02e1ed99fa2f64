package app.store

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.data.model.Page

/** Room DAO of `newColleagues`: the colleagues who joined lately. */
class NewsDao(@JvmField val database: RoomDatabase) {

    /** The database, as the contacts tab names it. */
    val db: RoomDatabase get() = database

    @JvmField
    val insertAdapter = InsertionAdapter2(9)

    @JvmField
    val deleteAdapter = DeletionAdapter2(11)

    fun insert(item: Page): Long =
        (performBlocking(database, false, true, PageAction(this, item, 1)) as Number).toLong()

    fun delete(item: Page) {
        performBlocking(database, false, true, PageAction(this, item, 0))
    }

    /** Stores the colleagues in place of the stored ones with their ids. */
    fun saveAll(items: ArrayList<Page>): List<Page> {
        @Suppress("UNCHECKED_CAST")
        return performBlocking(database, false, true, PageListTransaction(this, items, 0)) as List<Page>
    }

    fun deleteAll(items: ArrayList<Page>) {
        performBlocking(database, false, true, PageListTransaction(this, items, 1))
    }

    companion object {
        @JvmStatic
        fun saveItemsInTransaction(dao: NewsDao, items: ArrayList<Page>, connection: SQLiteConnection) {
            dao.deleteAdapter.handleMultiple(connection, items)
            dao.insertAdapter.insert(connection, items)
        }
    }
}
