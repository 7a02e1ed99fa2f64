/*
 * Writes a subscribed flag and a count for one row picked by id. Tag 0 targets subscribed and
 * memberCount in communities; any other tag targets subscribed and userSubscriptionsCount in page.
 * Each branch prepares one UPDATE, binds the three placeholders in their SQL order, runs it with a
 * single step and closes the statement in finally.
 */
package app.store

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class SubscriptionUpdate(
    val subscribed: Boolean,
    val totalCount: Long,
    val id: String,
    val tag: Int,
) : Function1<SQLiteConnection, Unit> {

    override fun invoke(connection: SQLiteConnection) {
        when (this.tag) {
            0 -> {
                val _stmt: SQLiteStatement =
                    connection.prepare("UPDATE communities SET subscribed = ?, memberCount = ?  WHERE id = ?")
                try {
                    var _argIndex: Int = 1
                    // The Boolean is stored as 1 for true and 0 for false.
                    _stmt.bindLong(_argIndex, if (this.subscribed) 1L else 0L)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, this.totalCount)
                    _argIndex = 3
                    _stmt.bindText(_argIndex, this.id)
                    // One step runs the UPDATE. An id that matches no row changes nothing and
                    // raises no error.
                    _stmt.step()
                    return
                } finally {
                    // Runs on the normal return and also when a bind or step throws.
                    _stmt.close()
                }
            }
            else -> {
                val _stmt: SQLiteStatement =
                    connection.prepare("UPDATE page SET subscribed = ?, userSubscriptionsCount = ?  WHERE id = ?")
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, if (this.subscribed) 1L else 0L)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, this.totalCount)
                    _argIndex = 3
                    _stmt.bindText(_argIndex, this.id)
                    _stmt.step()
                    return
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
