/*
 * Gives access to EventEntity rows, routing each write through performBlocking as a non-read-only
 * call inside a transaction, with a task object whose kind number selects the operation.
 * Single-item calls use EventItemTask, list inserts and upserts use EventListTask, and list
 * deletes use ChannelBatchTask. The companion functions let those tasks reach the base class's
 * upsert methods through the private bridges. observeEventsByStatus returns a paging source over
 * the event table filtered by status.
 */
package app.store

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.binding.ArgumentBinder
import app.data.model.EventEntity
import app.db.EntityAdapter
import java.util.ArrayList

class EventDao(
    __db: RoomDatabase,
) : EntityAdapter<EventEntity>() {
    val converters: Converters = Converters()

    val db: RoomDatabase = __db

    val insertAdapter: InsertionAdapter = InsertionAdapter(this, 8)

    // Bridges to the base implementations so the transaction tasks can reach them.
    private fun callSuperUpsert(items: List<EventEntity>) = super.upsert(items)

    private fun callSuperUpsertAndReturn(item: EventEntity) = super.upsertAndReturn(item)

    companion object {
        @JvmStatic
        fun insertItemsInTransaction(dao: EventDao, entities: List<EventEntity>, connection: SQLiteConnection) {
            dao.callSuperUpsert(entities)
        }

        @JvmStatic
        fun insertItemInTransaction(dao: EventDao, entity: EventEntity, connection: SQLiteConnection) {
            dao.callSuperUpsertAndReturn(entity)
        }
    }

    override fun insertAndReturnId(item: EventEntity): Long {
        val task = EventItemTask(this, item, 1)
        // The task's result is cast to Number before toLong, so this works whether the task
        // returns an Int or a Long.
        return (performBlocking(db, false, true, task) as Number).toLong()
    }

    override fun insertAndReturnIdsList(items: List<EventEntity>): List<Long> {
        val task = EventListTask(this, items, 0)
        return performBlocking(db, false, true, task) as List<Long>
    }

    val deleteAdapter: DeletionAdapter = DeletionAdapter(this, 8)

    override fun delete(item: EventEntity) {
        val task = EventItemTask(this, item, 0)
        performBlocking(db, false, true, task)
    }

    override fun deleteList(item: ArrayList<EventEntity>) {
        val task = ChannelBatchTask(9, this, item)
        performBlocking(db, false, true, task)
    }

    override fun upsertAndReturn(item: EventEntity): EventEntity {
        val task = EventItemTask(this, item, 2)
        // The Any? result of performBlocking is cast to EventEntity, so the task for kind 2 has to
        // return the entity itself.
        return performBlocking(db, false, true, task) as EventEntity
    }

    override fun upsert(items: List<EventEntity>): List<EventEntity> {
        val task = EventListTask(this, items, 1)
        return performBlocking(db, false, true, task) as List<EventEntity>
    }

    fun observeEventsByStatus(status: String): EventFlow {
        // Rows come back ordered by startDate within the requested status.
        val _statement = RoomRawQuery("SELECT * FROM event WHERE status = ?  order by startDate", ArgumentBinder(status, 19))
        // Listing event here lets the paging source invalidate itself when that table changes.
        val tableNames: Array<String> = arrayOf("event")
        return EventFlow(_statement, this, db, tableNames, 1)
    }
}
