package dao

import androidx.room.RoomDatabase

/** Room DAO of the `launchpad_category` table. */
open class LaunchpadCategoryDao(@JvmField val database: RoomDatabase)

/** The Room implementation of LaunchpadCategoryDao. */
typealias LaunchpadCategoryDao_Impl = LaunchpadCategoryDao
