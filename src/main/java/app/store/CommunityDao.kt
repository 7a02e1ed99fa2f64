package app.store

import androidx.room.RoomDatabase

/** Room DAO of the `communities` table. */
class CommunityDao(@JvmField val database: RoomDatabase)
