package app.util

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

/** Runs [block] on a connection of [db] (Room's performSuspending under the name the callers use). */
suspend fun <R> executeSuspending(block: (SQLiteConnection) -> R, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean): R =
    performSuspending(db, isReadOnly, inTransaction, block)
