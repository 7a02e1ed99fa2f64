package utils

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Room's performBlocking for a coroutine: runs [block] on a connection of [db] (read-only or in a
 * transaction) on the IO dispatcher, as Room keeps database work off the main thread.
 */
suspend fun <R> performBlocking(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
    withContext(Dispatchers.IO) { androidx.room.util.performBlocking(db, isReadOnly, inTransaction, block) }
