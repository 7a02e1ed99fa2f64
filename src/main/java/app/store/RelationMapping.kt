package app.store

import androidx.sqlite.SQLiteConnection

/** The list writes of ItemDao3: 29 inserts the items and returns their row ids, 28 deletes them. */
@Suppress("UNCHECKED_CAST")
fun callRelationMapping(kind: Int, dao: ItemDao3, items: List<*>): (SQLiteConnection) -> Any? = { connection ->
    when (kind) {
        28 -> {
            dao.deleteAdapter.handleMultiple(connection, items as List<Any>)
            Unit
        }
        else -> dao.insertAdapter.insertAndReturnIdsList(connection, items as List<Any>)
    }
}
