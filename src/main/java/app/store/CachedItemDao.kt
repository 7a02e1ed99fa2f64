package app.store

import androidx.room.RoomDatabase

/** Room DAO of `custom_translations`: texts the tenant replaced. */
class CachedItemDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertAdapter = InsertionAdapter2(14)
}
