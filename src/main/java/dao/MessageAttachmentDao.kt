package dao

import androidx.room.RoomDatabase

/** Room DAO of the `message_attachment` table. */
open class MessageAttachmentDao(@JvmField val database: RoomDatabase)

/** The Room implementation of MessageAttachmentDao. */
typealias MessageAttachmentDao_Impl = MessageAttachmentDao
