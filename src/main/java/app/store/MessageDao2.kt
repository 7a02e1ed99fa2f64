package app.store

import androidx.room.RoomDatabase

/** Room DAO of the paged reads of `message` with its attachments. */
class MessageDao2(@JvmField val database: RoomDatabase)
