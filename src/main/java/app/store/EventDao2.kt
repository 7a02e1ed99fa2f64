/*
 * Persists EventItem rows: each public write wraps a task object in a write transaction via
 * ColorResources.performInTransaction on __db and casts the untyped result to the declared return
 * type. SingleItemTask handles single items with modes 2, 1 and 0, while ChannelPinBatchTask and
 * ListTask2 handle lists. The upsert tasks reach the inherited upsert logic through the companion
 * functions and the private super wrappers, so the base behaviour runs inside the transaction the
 * task is already in.
 */
package app.store

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import app.core.events.ColorResources
import app.data.model.EventItem
import app.persistence.EntityAdapter

class EventDao2(val __db: RoomDatabase) : EntityAdapter<EventItem>() {
    /**
     * Read-only getter over __db.
     */
    val database: RoomDatabase get() = __db

    val __converters = Converters()

    val insertAdapter = InsertionAdapter(this, 19)

    val updateAdapter = DeletionAdapter(this, 19)

    /**
     * Uses SingleItemTask mode 2; the result is cast to Number, so a block returning something
     * else throws.
     */
    override fun insertAndGetId(item: EventItem): Long = (ColorResources.performInTransaction(
        __db,
        isReadOnly = false,
        inclusive = true,
        SingleItemTask(this, item, 2),
    ) as Number).toLong()

    /**
     * ChannelPinBatchTask with code 4 builds the id list; the unchecked cast trusts that it
     * returns List<Long>.
     */
    override fun insertAll(items: List<EventItem>): List<Long> = ColorResources.performInTransaction(
        __db,
        isReadOnly = false,
        inclusive = true,
        ChannelPinBatchTask(4, this, items),
    ) as List<Long>

    override fun insert(item: EventItem) {
        ColorResources.performInTransaction(
            __db,
            isReadOnly = false,
            inclusive = true,
            SingleItemTask(this, item, 1),
        )
    }

    override fun insertItems(item: ArrayList<EventItem>) {
        ColorResources.performInTransaction(
            __db,
            isReadOnly = false,
            inclusive = true,
            ListTask2(this, item, 1),
        )
    }

    override fun upsert(item: EventItem): EventItem = ColorResources.performInTransaction(
        __db,
        isReadOnly = false,
        inclusive = true,
        SingleItemTask(this, item, 0),
    ) as EventItem

    /**
     * items is used directly when it is an ArrayList; any other List implementation is copied
     * into one.
     */
    override fun upsertAll(items: List<EventItem>): List<EventItem> = ColorResources.performInTransaction(
        __db,
        isReadOnly = false,
        inclusive = true,
        ListTask2(this, items as? ArrayList<EventItem> ?: ArrayList(items), 0),
    ) as List<EventItem>

    /**
     * Calls the inherited upsertAll directly; calling upsertAll on the DAO here would dispatch
     * back to the override, which opens another transaction with the same task and loops.
     */
    private fun superUpsertAll(items: List<EventItem>): List<EventItem> = super.upsertAll(items)

    /**
     * Same reason as superUpsertAll, for a single item.
     */
    private fun superUpsert(item: EventItem): EventItem = super.upsert(item)

    // Entry points for the task classes, which cannot call the base implementations themselves.
    companion object {
        @JvmStatic
        fun upsertListInTransaction(dao: EventDao2, items: ArrayList<EventItem>, connection: SQLiteConnection) {
            dao.superUpsertAll(items)
        }

        @JvmStatic
        fun upsertInTransaction(dao: EventDao2, item: EventItem, connection: SQLiteConnection) {
            dao.superUpsert(item)
        }
    }
}
