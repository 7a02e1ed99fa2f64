/*
 * Runs one write of an EventEntity via EventStoreDao: kind 0 deletes through deleteAdapter and
 * returns Unit, and any other kind uses insertAdapter.
 */
package app.store

import androidx.sqlite.SQLiteConnection
import app.data.model.EventEntity

class EventWriter(
    val dao: EventStoreDao,
    val event: EventEntity,
    val kind: Int,
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(p1: SQLiteConnection): Any? = when (kind) {
        0 -> {
            dao.deleteAdapter.s(p1, event)
            Unit
        }
        else -> dao.insertAdapter.z(p1, event)
    }
}
