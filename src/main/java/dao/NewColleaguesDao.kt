package dao

import androidx.room.RoomDatabase

/** Room DAO of the `newColleagues` table. */
open class NewColleaguesDao(@JvmField val database: RoomDatabase)

/** The Room implementation of NewColleaguesDao. */
typealias NewColleaguesDao_Impl = NewColleaguesDao
