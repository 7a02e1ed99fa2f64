/*
 * Performs one write for a channel on the given connection, chosen by mode. Mode 0 inserts through
 * ChannelDao2.insertUnlocked and returns the channel, mode 1 deletes and returns Unit, and any
 * other mode returns the inserted row id.
 */
package app.store

import androidx.sqlite.SQLiteConnection
import app.data.model.Channel2

class ChannelUpsertTask(@JvmField val owner: ChannelDao2, @JvmField val channel: Channel2, @JvmField val mode: Int) : Function1<SQLiteConnection, Any?> {
    override fun invoke(conn: SQLiteConnection): Any? {
        return when (mode) {
            0 -> {
                ChannelDao2.insertUnlocked(owner, channel, conn)
                channel
            }
            1 -> {
                owner.deletionAdapter.handle(conn, channel)
                Unit
            }
            else -> owner.insertionAdapter.insertAndReturnId(conn, channel)
        }
    }
}
