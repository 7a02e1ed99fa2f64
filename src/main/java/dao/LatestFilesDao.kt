package dao

import androidx.room.RoomDatabase

/** Room DAO of the `latest_files` table. */
open class LatestFilesDao(@JvmField val database: RoomDatabase)

/** The Room implementation of LatestFilesDao. */
typealias LatestFilesDao_Impl = LatestFilesDao
