package app.store

import androidx.room.RoomDatabase

/** Room DAO of `message`. */
class MessageDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val converters = Converters()
}
