package app.store

import androidx.sqlite.SQLiteConnection
import app.data.model.ChannelPinEntity

// Mode 0 inserts the item and returns the row id; any other mode deletes it.
class ChannelPinWriteTask(@JvmField val dao: ChannelPinDao, @JvmField val item: ChannelPinEntity, @JvmField val mode: Int) : Function1<SQLiteConnection, Any?> {
    /**
     * The mode meaning is the reverse of ChannelEntityWriteTask, where 0 deletes.
     */
    override fun invoke(conn: SQLiteConnection): Any? {
        return if (mode == 0) {
            dao.insertAdapter.insertAndReturnId(conn, item)
        } else {
            dao.deleteAdapter.handle(conn, item)
            Unit
        }
    }
}
