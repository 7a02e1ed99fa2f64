package app.store

import androidx.sqlite.SQLiteConnection

/**
 * List writes of ChannelPinDao: 13 inserts and returns the row ids, 12 inserts; 4 inserts
 * EventDao2's rows and returns their ids.
 */
class ChannelPinBatchTask(val kind: Int, val dao: Any, val items: List<*>) : Function1<SQLiteConnection, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        4 -> (dao as EventDao2).insertAdapter.insertAndReturnIdsList(connection, items as List<Any>)
        13 -> (dao as ChannelPinDao).insertAdapter.insertAndReturnIdsList(connection, items as List<Any>)
        else -> {
            (dao as ChannelPinDao).insertAdapter.insert(connection, items as List<Any>)
            Unit
        }
    }
}
