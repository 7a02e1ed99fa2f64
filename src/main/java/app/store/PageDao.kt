package app.store

import androidx.room.RoomDatabase

/** Room DAO of the `page` table. */
class PageDao(@JvmField val database: RoomDatabase)
