package app.store

import androidx.sqlite.SQLiteConnection

/** List writes of ChannelPinDao: 13 inserts and returns the row ids, 12 inserts. */
class ChannelPinBatchTask(val kind: Int, val dao: ChannelPinDao, val items: List<*>) : Function1<SQLiteConnection, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        13 -> dao.insertAdapter.insertAndReturnIdsList(connection, items as List<Any>)
        else -> {
            dao.insertAdapter.insert(connection, items as List<Any>)
            Unit
        }
    }
}
