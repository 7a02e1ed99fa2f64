package app.store

import androidx.sqlite.SQLiteConnection

/** The list insert of NewsLikeDao (kind 3): the row ids of the inserted items. */
@Suppress("UNCHECKED_CAST")
class ConnectionTask(val kind: Int, val dao: Any, val items: List<*>) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? =
        (dao as NewsLikeDao).insertAdapter.insertAndReturnIdsList(connection, items as List<Any>)
}
