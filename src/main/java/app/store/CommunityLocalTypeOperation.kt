/*
 * Runs one statement keyed on a community local type: kind 0 counts the matching rows in
 * communities, and any other kind deletes them and reports the changed-row count. Both paths
 * encode the type through dao.converters, bind NULL when the encoding is null, step once and close
 * the statement in finally. In SQL, localType = NULL matches no row, so a null encoding gives a
 * count of 0 or deletes nothing.
 */
package app.store

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType

internal class CommunityLocalTypeOperation(
    private val dao: CommunityDao,
    private val localType: CommunityLocalType,
    private val kind: Int
) : Function1<SQLiteConnection, Any?> {
    
    override fun invoke(connection: SQLiteConnection): Any? {
        return when (kind) {
            
            0 -> {
                val statement = connection.prepare("SELECT COUNT(*) FROM communities WHERE localType = ?")
                var countResult: Any? = null
                try {
                    val encoded = dao.converters.fromCommunityLocalType(localType)
                    if (encoded == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, encoded)
                    }
                    // COUNT(*) returns one row even when nothing matches, so this normally reads 0
                    // or more. The else value of 0 covers step returning false.
                    countResult = if (statement.step()) {
                        statement.getLong(0).toInt()
                    } else {
                        0
                    }
                } finally {
                    statement.close()
                }
                countResult
            }
            
            else -> {
                // Any kind other than 0 deletes instead of counting.
                val statement = connection.prepare("DELETE FROM communities WHERE localType = ?")
                var changesResult: Any? = null
                try {
                    val encoded = dao.converters.fromCommunityLocalType(localType)
                    if (encoded == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, encoded)
                    }
                    // The DELETE produces no rows, so the step result is ignored. The count is
                    // read right after the statement runs and before it is closed.
                    statement.step()
                    changesResult = getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
                changesResult
            }
        }
    }
}
