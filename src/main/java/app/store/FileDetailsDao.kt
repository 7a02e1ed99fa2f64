package app.store

import androidx.room.RoomDatabase

/** Room DAO of the `file_details` table. */
class FileDetailsDao(@JvmField val database: RoomDatabase)
