/*
 * Performs a bulk write for ListDao over a supplied connection, selected by action code.
 */
package app.store

import androidx.sqlite.SQLiteConnection

public class ListAction(
    val dao: ListDao,
    val items: List<Any?>,
    val action: Int
) : Function1<SQLiteConnection, Any?> {

    override fun invoke(connection: SQLiteConnection): Any? {
        // Code 0 returns the generated ids from the insert adapter; any other code runs
        // ListDao.runWithList and returns the input list.
        when (this.action) {
            0 -> {
                var result = dao.insertAdapter.insertAndReturnIdsList(connection, items)
                return result
            }

            else -> {
                ListDao.runWithList(dao, items, connection)
                return items
            }
        }
    }
}
