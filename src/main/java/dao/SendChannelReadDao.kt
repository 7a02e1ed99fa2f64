package dao

import androidx.room.RoomDatabase

/** Room DAO of the `send_channel_read` table. */
open class SendChannelReadDao(@JvmField val database: RoomDatabase)

/** The Room implementation of SendChannelReadDao. */
typealias SendChannelReadDao_Impl = SendChannelReadDao
