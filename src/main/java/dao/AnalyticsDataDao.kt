package dao

import androidx.room.RoomDatabase

/** Room DAO of the `analytics_data` table. */
open class AnalyticsDataDao(@JvmField val database: RoomDatabase)

/** The Room implementation of AnalyticsDataDao. */
typealias AnalyticsDataDao_Impl = AnalyticsDataDao
