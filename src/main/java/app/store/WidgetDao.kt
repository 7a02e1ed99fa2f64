package app.store

import androidx.room.RoomDatabase

/** Room DAO of the `widget` table. */
class WidgetDao(@JvmField val database: RoomDatabase)
