package app.database

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

/** How many rows the last write statement of a connection changed (Room's getTotalChangedRows). */
object RowChangeCounter {
    @JvmStatic
    fun changes(connection: SQLiteConnection): Int = getTotalChangedRows(connection)
}
