/*
 * A connection task for WikiDao lists. Operation 0 returns the insertion adapter's id list. Any
 * other code calls insertItemsInTransaction with the items and returns that same list.
 */
package app.store

import androidx.sqlite.SQLiteConnection

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal  class WikiListTask(
    private val owner: WikiDao,
    private val items: List<Any?>,
    private val operation: Int
) : Function1<SQLiteConnection, Any> {

    override operator fun invoke(connection: SQLiteConnection): Any {
        return when (operation) {
            0 -> owner.insertionAdapter.insertAndReturnIdsList(connection, items)
            else -> {
                owner.insertItemsInTransaction(items, connection)
                items
            }
        }
    }
}
