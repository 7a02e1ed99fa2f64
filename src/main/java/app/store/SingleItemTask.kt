/*
 * Runs the single-row and list writes of EventDao2 on a given connection, with kind choosing the
 * write. Kind 2 inserts, kind 1 runs updateAdapter's statement, and any other kind hands over to
 * EventDao2's upsert helpers.
 */
package app.store

import androidx.sqlite.SQLiteConnection
import app.data.model.EventItem

/** Single-row writes of EventDao2: 2 inserts and returns the id, 1 deletes, 0 upserts. */
class SingleItemTask(val dao: EventDao2, val item: EventItem, val kind: Int) : Function1<SQLiteConnection, Any?> {
    /**
     * For kind 2, the result is the new row id from insertAndReturnId.
     */
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        2 -> dao.insertAdapter.insertAndReturnId(connection, item)
        1 -> {
            // The changed-row count from handle is dropped, and the call yields Unit.
            dao.updateAdapter.handle(connection, item)
            Unit
        }
        else -> {
            // Any kind other than 2 or 1 reaches this branch, which returns the item it was given
            // so that upsert callers get it back.
            EventDao2.upsertInTransaction(dao, item, connection)
            item
        }
    }
}

/** List writes of EventDao2: 1 deletes, 0 upserts. */
class ListTask2(val dao: EventDao2, val items: ArrayList<EventItem>, val kind: Int) : Function1<SQLiteConnection, Any?> {
    /**
     * Any kind other than 1 upserts here, and the same list is returned to the caller.
     */
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        1 -> {
            // handleMultiple runs the adapter's statement once for each item; its total count is
            // dropped.
            dao.updateAdapter.handleMultiple(connection, items)
            Unit
        }
        else -> {
            EventDao2.upsertListInTransaction(dao, items, connection)
            items
        }
    }
}
