package dao

import androidx.room.RoomDatabase

/** Room DAO of the `notification` table. */
open class NotificationDao(@JvmField val database: RoomDatabase)

/** The Room implementation of NotificationDao. */
typealias NotificationDao_Impl = NotificationDao
