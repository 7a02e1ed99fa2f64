package app.store

import androidx.sqlite.SQLiteConnection

/** Sets a flag of one row (kind 4: subscribedForNotifications of a news item). */
class FlagUpdateFunction(val flag: Boolean, val id: String, val kind: Int) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? {
        val statement = connection.prepare("UPDATE news SET subscribedForNotifications = ? WHERE id = ?")
        try {
            statement.bindLong(1, if (flag) 1L else 0L)
            statement.bindText(2, id)
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
