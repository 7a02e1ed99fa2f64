package app.db

import androidx.sqlite.SQLiteConnection

/** A write keyed by [key], run on a connection. Kind 29: the new colleague [key] has been seen (swiped away). */
class KeyedQuery(val key: String, val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        val statement = connection.prepare("UPDATE newColleagues SET userHasSeen = 1 WHERE id = ?")
        try {
            statement.bindText(1, key)
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
