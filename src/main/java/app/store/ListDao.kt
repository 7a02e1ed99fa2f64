package app.store

import androidx.room.RoomDatabase

/** Room DAO of a list of items written all at once (ListAction). */
class ListDao(@JvmField val database: RoomDatabase)
