/*
 * Adapts an Android Cursor to the SQLiteStatement reading interface, so page rows can be read as a
 * statement: each getter reads the same column from the cursor's current row, step walks the rows
 * forward, and every bind call is refused.
 */
package app.paging

import android.database.Cursor
import androidx.sqlite.SQLITE_DATA_NULL
import androidx.sqlite.SQLiteStatement

/**
 * The rows of a page read by a paged query, as an SQLiteStatement over the page's [cursor] (what
 * Room's CursorSQLiteStatement does, with the cursor kept reachable).
 */
class PagingCursor(val cursor: Cursor) : SQLiteStatement {
    override fun getBlob(index: Int): ByteArray = cursor.getBlob(index)
    override fun getDouble(index: Int): Double = cursor.getDouble(index)
    override fun getLong(index: Int): Long = cursor.getLong(index)
    override fun getText(index: Int): String = cursor.getString(index)
    override fun isNull(index: Int): Boolean = cursor.isNull(index)
    override fun getColumnCount(): Int = cursor.columnCount
    override fun getColumnName(index: Int): String = cursor.getColumnName(index)
    /**
     * Cursor and SQLite use different codes for null, so only that code is mapped; the integer,
     * float, text and blob codes are the same in both and pass through.
     */
    override fun getColumnType(index: Int): Int =
        cursor.getType(index).let { if (it == Cursor.FIELD_TYPE_NULL) SQLITE_DATA_NULL else it }
    /**
     * The first call moves from before the first row to row 0, and it returns false after the last
     * row.
     */
    override fun step(): Boolean = cursor.moveToNext()
    override fun reset() {
        // Position -1 is before the first row, so the next step() reads row 0 again.
        cursor.moveToPosition(-1)
    }

    override fun close() = cursor.close()
    /**
     * The page's query has already run and its rows are fixed, so there is nothing to bind.
     */
    override fun bindBlob(index: Int, value: ByteArray) = throw UnsupportedOperationException("A page is read only")
    override fun bindDouble(index: Int, value: Double) = throw UnsupportedOperationException("A page is read only")
    override fun bindLong(index: Int, value: Long) = throw UnsupportedOperationException("A page is read only")
    override fun bindText(index: Int, value: String) = throw UnsupportedOperationException("A page is read only")
    override fun bindNull(index: Int) = throw UnsupportedOperationException("A page is read only")
    override fun clearBindings() = throw UnsupportedOperationException("A page is read only")
}
