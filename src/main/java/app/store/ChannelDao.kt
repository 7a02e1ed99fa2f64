/*
 * Adapts the generic EntityAdapter operations to channel entities by running each one through
 * Room's performBlocking as a writable transaction, passing the connection to a small task object.
 * Single-item insert and delete share ChannelEntityWriteTask, whose mode picks the adapter, while
 * list operations use ChannelBatchTask or DeferredDbAction. Items arrive as Any? and are cast, so
 * a non-channel argument fails with ClassCastException before any database work.
 */
package app.store

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.dao.EntityAdapter
import app.data.model.ChannelEntity

class ChannelDao(@JvmField val __db: RoomDatabase) : EntityAdapter() {
    @JvmField
    val insertAdapter: InsertionAdapter2 = InsertionAdapter2(6)

    @JvmField
    val deleteAdapter: DeletionAdapter2 = DeletionAdapter2(8)

    override fun insertAndReturnId(item: Any?): Long {
        // Mode 1 makes the task insert; its result comes back untyped, hence the cast through
        // Number to Long.
        return (performBlocking(this.__db, false, true, ChannelEntityWriteTask(this, item as ChannelEntity, 1)) as Number).toLong()
    }

    override fun insertAndReturnIdsList(items: List<*>): List<*> {
        return performBlocking(this.__db, false, true, ChannelBatchTask(17, this, items)) as List<*>
    }

    override fun delete(item: Any?) {
        val entity = item as ChannelEntity
        performBlocking(this.__db, false, true, ChannelEntityWriteTask(this, entity, 0))
    }

    override fun insertList(item: ArrayList<*>) {
        performBlocking(this.__db, false, true, DeferredDbAction(this, item, 0))
    }

    override fun replaceList(items: List<*>): List<*> {
        // An ArrayList is used directly; any other List type is copied into one.
        return performBlocking(this.__db, false, true, DeferredDbAction(this, items as? ArrayList<*> ?: ArrayList(items), 1)) as List<*>
    }

    companion object {
        @JvmStatic
        fun replaceListInTransaction(dao: ChannelDao, list: ArrayList<*>, conn: SQLiteConnection) =
            dao.replaceListInTransaction(list, conn)
    }

    // Runs the base replace inside the transaction block; the connection is not used.
    fun replaceListInTransaction(list: ArrayList<*>, conn: SQLiteConnection) {
        // A super call reaches EntityAdapter's replaceList directly rather than the override
        // above, so it does not start a second performBlocking transaction.
        super.replaceList(list)
    }
}
