/*
 * Runs one of two PollAnswerDao list writes on a supplied SQLite connection, picked by action
 * code.
 */
package app.store

import androidx.sqlite.SQLiteConnection

public class ArrayListAction(
    val dao: PollAnswerDao,
    val items: ArrayList<Any?>,
    val action: Int
) : Function1<SQLiteConnection, Any?> {

    override fun invoke(connection: SQLiteConnection): Any? {
        // Code 0 deletes the items and returns Unit; any other code runs the DAO's transaction
        // helper and returns the same list.
        when (this.action) {
            0 -> {
                dao.deleteAdapter.handleMultiple(connection, items)
                return Unit
            }

            else -> {
                PollAnswerDao.runInTransaction(dao, items, connection)
                return items
            }
        }
    }
}
