package app.store

import androidx.sqlite.SQLiteConnection

/**
 * An UPDATE over a list of ids (kind 1: the flag set to 1 at the first argument, the ids after
 * it, as in "... SET flag = ? WHERE id IN (?,...)").
 */
class BulkUpdateTask(val kind: Int, val sql: String, val ids: List<String>) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? {
        val statement = connection.prepare(sql)
        try {
            statement.bindLong(1, 1L)
            ids.forEachIndexed { i, id -> statement.bindText(i + 2, id) }
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
