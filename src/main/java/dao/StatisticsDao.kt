package dao

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.entity.UnreadMessageCount

/** Room DAO of the `unread_message_count` table. */
open class StatisticsDao(@JvmField val database: RoomDatabase) {
    /** Stores a channel's unread count of a user in place of the stored one. */
    fun insert(count: UnreadMessageCount) {
        performBlocking(database, false, true) { connection ->
            connection.prepare(
                "INSERT OR REPLACE INTO `unread_message_count` (`channelId`,`contactId`,`count`) VALUES (?,?,?)",
            ).use {
                it.bindText(1, count.channelId)
                it.bindText(2, count.contactId)
                it.bindLong(3, count.count.toLong())
                it.step()
            }
        }
        database.invalidationTracker.refreshVersionsAsync()
    }
}

/** The Room implementation of StatisticsDao. */
typealias StatisticsDao_Impl = StatisticsDao
