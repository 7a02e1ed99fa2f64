package dao

import androidx.room.RoomDatabase

/** Room DAO of the `homepage` table. */
open class HomepageDao(@JvmField val database: RoomDatabase)

/** The Room implementation of HomepageDao. */
typealias HomepageDao_Impl = HomepageDao
