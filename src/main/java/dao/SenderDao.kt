package dao

import androidx.room.RoomDatabase

/** Room DAO of the `sender` table. */
open class SenderDao(@JvmField val database: RoomDatabase)

/** The Room implementation of SenderDao. */
typealias SenderDao_Impl = SenderDao
