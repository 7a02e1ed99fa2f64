package E

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

/** Room's statement and flow helpers under the names the generated DAO code calls. */
object c_2 {
    /** getColumnIndexOrThrow: the index of a result column, or an error naming the missing column. */
    @JvmStatic
    fun u(stmt: SQLiteStatement, name: String): Int = getColumnIndexOrThrow(stmt, name)

    /** createFlow: runs the block now and again each time one of the tables changes. */
    @JvmStatic
    fun <R> n(db: RoomDatabase, tableNames: Array<String>, block: (SQLiteConnection) -> R): Flow<R> =
        createFlow(db, false, tableNames, block)
}
