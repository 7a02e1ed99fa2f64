/*
 * Counts or deletes page rows whose localType matches one PageLocalType, using the DAO's converter
 * to turn the type into its stored string. Mode 0 returns the COUNT(*) result, and any other mode
 * deletes the matching rows and returns the change count from RowChangeCounter. Both paths close
 * their prepared statement in finally, even when binding or stepping throws.
 */
package app.store

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.database.RowChangeCounter
import com.quaranix.messenger.android.io.persistence.data.Page.Companion.PageLocalType

class PageTypeCountTask(
    val dao: PageDao,
    val pageLocalType: PageLocalType,
    val mode: Int,
) : Function1<SQLiteConnection, Int> {

    override fun invoke(connection: SQLiteConnection): Int = when (this.mode) {
        0 -> {
            val _stmt : SQLiteStatement = connection.prepare(
                "SELECT COUNT(*) FROM page WHERE localType = ?",
            )
            try {
                val value: String? = this.dao.converter.toStorageString(this.pageLocalType)
                // A null converted value binds NULL, and because localType = NULL is never true in
                // SQL, the count is then 0 and the delete removes nothing.
                if (value == null) {
                    _stmt.bindNull(1)
                } else {
                    _stmt.bindText(1, value)
                }
                val _result: Int =
                    if (_stmt.step()) _stmt.getLong(0).toInt() else 0
                _result
            } finally {
                _stmt.close()
            }
        }

        else -> {
            val _stmt : SQLiteStatement = connection.prepare(
                "DELETE FROM page WHERE localType = ?",
            )
            try {
                val value: String? = this.dao.converter.toStorageString(this.pageLocalType)
                if (value == null) {
                    _stmt.bindNull(1)
                } else {
                    _stmt.bindText(1, value)
                }
                _stmt.step()
                // Read right after step on the same connection, so it reports the rows this DELETE
                // removed, e.g. 3 when three pages had this type.
                RowChangeCounter.changes(connection)
            } finally {
                _stmt.close()
            }
        }
    }
}
