package app.store

import androidx.sqlite.SQLiteConnection

/**
 * The list writes of OtherItemDao, picked by kind: 21 deletes the items, 22 inserts them and
 * returns their row ids.
 */
@Suppress("UNCHECKED_CAST")
class ListTransaction(val kind: Int, val dao: Any, val items: List<*>) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? {
        val owner = dao as OtherItemDao
        return when (kind) {
            21 -> {
                owner.deleteAdapter.handleMultiple(connection, items as List<Any>)
                Unit
            }
            else -> owner.insertAdapter.insertAndReturnIdsList(connection, items as List<Any>)
        }
    }
}
