package zg

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

/** Room's statement helpers under the name the generated DAO code calls. */
object d_2 {
    /** getTotalChangedRows: how many rows the last write statement changed. */
    @JvmStatic
    fun p(connection: SQLiteConnection): Int = getTotalChangedRows(connection)
}
