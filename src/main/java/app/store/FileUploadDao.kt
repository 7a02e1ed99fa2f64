package app.store

import androidx.room.RoomDatabase

/** Room DAO of `file_upload`: the files being uploaded from this device. */
class FileUploadDao(@JvmField val database: RoomDatabase)
