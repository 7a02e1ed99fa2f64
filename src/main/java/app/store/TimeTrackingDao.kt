package app.store

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.data.model.TimeTracking

/** Room DAO of `time_tracking`: the app's foreground sessions. */
class TimeTrackingDao(@JvmField val database: RoomDatabase) {

    @JvmField
    val insertionAdapter = InsertionAdapter2(13)

    @JvmField
    val deletionAdapter = DeletionAdapter2(15)

    fun insert(item: TimeTracking): Long =
        (performBlocking(database, false, true, RecordUpdateBlock(this, item, 0)) as Number).toLong()

    fun delete(item: TimeTracking) {
        performBlocking(database, false, true, RecordUpdateBlock(this, item, 1))
    }

    /** Stores the session in place of the stored one with its id. */
    fun upsert(item: TimeTracking): TimeTracking =
        performBlocking(database, false, true, RecordWriteBlock(this, item, 2)) as TimeTracking

    /** Starts a new open session at [startTime]. */
    fun startTracking(startTime: Long): Long = insert(TimeTracking(startTime, 0L))

    /** Closes the newest open session at [endTime]. */
    fun stopTracking(endTime: Long) {
        performBlocking(database, false, true, StopTimeTrackingUpdate(endTime))
    }

    /** The closed sessions of at least 3 seconds. */
    @Suppress("UNCHECKED_CAST")
    fun closedSessions(): List<TimeTracking> =
        performBlocking(database, true, false, DatabaseQueries(22)) as List<TimeTracking>

    /** Removes the closed and the too short sessions. */
    fun cleanUp() {
        performBlocking(database, false, true, DatabaseQueries(21))
    }

    companion object {
        @JvmStatic
        fun insertUnlocked(dao: TimeTrackingDao, item: TimeTracking, connection: SQLiteConnection) {
            dao.deletionAdapter.handle(connection, item)
            dao.insertionAdapter.insertAndReturnId(connection, item)
        }
    }
}

/** The time tracking rows as the record blocks name them. */
typealias RecordEntryDao = TimeTrackingDao
