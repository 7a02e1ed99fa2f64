package app.paging

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetDataSource

/**
 * A paged (paging 2) list of a Room query, reloaded when one of [tables] changes: Room's
 * LimitOffsetDataSource, with each page's rows handed to [convertRows] as a PagingCursor.
 */
abstract class PagingQuery<T : Any>(
    db: RoomDatabase,
    query: RoomSQLiteQuery,
    inTransaction: Boolean,
    tables: Array<String>,
) : LimitOffsetDataSource<T>(db, query, inTransaction, *tables) {

    abstract fun convertRows(statement: PagingCursor): List<T>

    override fun convertRows(cursor: Cursor): List<T> = convertRows(PagingCursor(cursor))
}
