package dao

import androidx.room.RoomDatabase

/** Room DAO of the `page_apps` table. */
open class PageAppsDao(@JvmField val database: RoomDatabase)

/** The Room implementation of PageAppsDao. */
typealias PageAppsDao_Impl = PageAppsDao
