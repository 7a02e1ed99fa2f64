package app.store

import androidx.sqlite.SQLiteConnection

/** List writes of ChannelDao (homepage): 17 inserts and returns the row ids. */
class ChannelBatchTask(val kind: Int, val dao: ChannelDao, val items: List<*>) : Function1<SQLiteConnection, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(connection: SQLiteConnection): Any? =
        dao.insertAdapter.insertAndReturnIdsList(connection, items as List<Any>)
}
