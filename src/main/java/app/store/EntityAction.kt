/*
 * Runs one of three ChannelContact writes on a supplied connection, keyed by action code, and
 * returns a result that differs by operation.
 */
package app.store

import androidx.sqlite.SQLiteConnection
import app.data.model.ChannelContact

public class EntityAction(
    val dao: ChannelContactDao,
    val entity: ChannelContact,
    val action: Int
) : Function1<SQLiteConnection, Any?> {

    override fun invoke(connection: SQLiteConnection): Any? {
        // Code 0 returns the inserted row id, code 1 hands the entity to the DAO's transaction
        // helper and returns the entity itself, and any other code deletes it and returns Unit.
        when (this.action) {
            0 -> {
                var result = dao.insertAdapter.insertAndReturnId(connection, entity)
                return result
            }

            1 -> {
                ChannelContactDao.runInTransaction(dao, entity, connection)
                return entity
            }

            else -> {
                dao.deleteAdapter.handle(connection, entity)
                return Unit
            }
        }
    }
}
