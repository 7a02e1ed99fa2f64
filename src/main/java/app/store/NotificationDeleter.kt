/*
 * Deletes notification rows whose typeName equals typeName and whose created is at or after
 * createdBefore, binding the two values in placeholder order and returning Unit.
 */
package app.store

import androidx.sqlite.SQLiteConnection

class NotificationDeleter(
    val createdBefore: Long,
    val typeName: String,
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(p1: SQLiteConnection): Any? {
        val _sql: String = "DELETE FROM notification WHERE typeName = ? AND created >= ?"
        p1.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, typeName)
            _argIndex = 2
            _stmt.bindLong(_argIndex, createdBefore)
            _stmt.step()
        }
        return Unit
    }
}
