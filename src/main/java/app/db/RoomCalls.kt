package app.db

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

/** Room's performBlocking (androidx.room.util) under the name the sync2 flows import. */
fun <R> performBlocking(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
    androidx.room.util.performBlocking(db, isReadOnly, inTransaction, block)

/** Room's performSuspending with the block first, as the sync2 flows call it. */
suspend fun <R> performSuspending(block: (SQLiteConnection) -> R, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean): R =
    androidx.room.util.performSuspending(db, isReadOnly, inTransaction, block)
