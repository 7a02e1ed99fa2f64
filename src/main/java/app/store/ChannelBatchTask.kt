package app.store

import androidx.sqlite.SQLiteConnection

/** List writes of ChannelDao (homepage): 17 inserts and returns the row ids; 9 deletes EventDao's rows. */
class ChannelBatchTask(val kind: Int, val dao: Any, val items: List<*>) : Function1<SQLiteConnection, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        9 -> {
            (dao as EventDao).deleteAdapter.t(connection, items as List<Any>)
            Unit
        }
        else -> (dao as ChannelDao).insertAdapter.insertAndReturnIdsList(connection, items as List<Any>)
    }
}
