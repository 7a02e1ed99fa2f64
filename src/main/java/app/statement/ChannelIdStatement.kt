package app.statement

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

/**
 * A write on one channel's rows, run on a connection; returns the number of rows changed. Kind 6
 * deletes the channel's members (`channel_contact`), 24 its messages (`message`).
 */
class ChannelIdStatement(val channelId: String, val kind: Int) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        val sql = when (kind) {
            6 -> "DELETE FROM `channel_contact` WHERE `channelId` = ?"
            else -> "DELETE FROM `message` WHERE `channelId` = ?"
        }
        connection.prepare(sql).use { statement ->
            statement.bindText(1, channelId)
            statement.step()
        }
        return getTotalChangedRows(connection)
    }
}
