package app.store

import androidx.sqlite.SQLiteConnection
import app.data.model.ChannelEntity

// Mode 0 deletes the item; any other mode inserts it and returns the row id.
class ChannelEntityWriteTask(@JvmField val dao: ChannelDao, @JvmField val item: ChannelEntity, @JvmField val mode: Int) : Function1<SQLiteConnection, Any?> {
    /**
     * Delete returns Unit; insert returns the row id, which callers cast to Number.
     */
    override fun invoke(conn: SQLiteConnection): Any? {
        return if (mode == 0) {
            dao.deleteAdapter.handle(conn, item)
            Unit
        } else dao.insertAdapter.insertAndReturnId(conn, item)
    }
}
