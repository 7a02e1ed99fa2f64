package local

import androidx.room.RoomDatabase

/** Room DAO of the `plugins` table. */
open class PluginDao(@JvmField val database: RoomDatabase)

/** The Room implementation of PluginDao. */
typealias PluginDao_Impl = PluginDao
