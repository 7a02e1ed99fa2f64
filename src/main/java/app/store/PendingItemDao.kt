package app.store

import androidx.room.RoomDatabase

/** Room DAO of the `likesEntity` table (the likes of items; QueryFlowFactory names it LikesDao). */
class PendingItemDao(@JvmField val database: RoomDatabase)
typealias LikesDao = PendingItemDao
