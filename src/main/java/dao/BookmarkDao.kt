package dao

import androidx.room.RoomDatabase

/** Room DAO of the `bookmarkItems` table. */
open class BookmarkDao(@JvmField val database: RoomDatabase)

/** The Room implementation of BookmarkDao. */
typealias BookmarkDao_Impl = BookmarkDao
