package dao

import androidx.room.RoomDatabase

/** Room DAO of the `unread_message_count` table. */
open class StatisticsDao(@JvmField val database: RoomDatabase)

/** The Room implementation of StatisticsDao. */
typealias StatisticsDao_Impl = StatisticsDao
