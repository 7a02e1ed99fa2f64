package dao

import androidx.room.RoomDatabase

/** Room DAO of the `timelineItems` table. */
open class TimelineDao(@JvmField val database: RoomDatabase)

/** The Room implementation of TimelineDao. */
typealias TimelineDao_Impl = TimelineDao
