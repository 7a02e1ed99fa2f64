package app.store

import androidx.sqlite.SQLiteConnection
import app.data.model.EventEntity

/** Single-row writes of EventDao: 0 deletes, 1 inserts and returns the id (EventWriter), 2 upserts. */
class EventItemTask(val dao: EventDao, val item: EventEntity, val kind: Int) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        2 -> {
            EventDao.insertItemInTransaction(dao, item, connection)
            item
        }
        else -> EventWriter(dao, item, kind).invoke(connection)
    }
}

/** List writes of EventDao: 0 inserts and returns the ids, 1 upserts. */
class EventListTask(val dao: EventDao, val items: List<EventEntity>, val kind: Int) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        0 -> dao.insertAdapter.A(connection, items)
        else -> {
            EventDao.insertItemsInTransaction(dao, items, connection)
            items
        }
    }
}

/** The DAO of the `event` table. */
typealias EventStoreDao = EventDao
