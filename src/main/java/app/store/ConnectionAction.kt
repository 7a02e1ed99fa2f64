/*
 * Applies a single-PollAnswer insert or delete to a supplied connection, choosing the operation by
 * action code.
 */
package app.store

import androidx.sqlite.SQLiteConnection
import app.data.model.PollAnswer

public class ConnectionAction(
    val dao: PollAnswerDao,
    val item: PollAnswer,
    val action: Int
) : Function1<SQLiteConnection, Any?> {

    override fun invoke(connection: SQLiteConnection): Any? {
        // Code 0 returns the row id from the insert adapter; every other code deletes the item and
        // yields Unit.
        when (this.action) {
            0 -> {
                var result = dao.insertAdapter.insertAndReturnId(connection, item)
                return result
            }

            else -> {
                dao.deleteAdapter.handle(connection, item)
                return Unit
            }
        }
    }
}
