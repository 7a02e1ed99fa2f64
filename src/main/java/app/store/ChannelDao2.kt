package app.store

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.base.EntityAdapter
import app.data.model.Channel2
import app.push.Converters
import io.reactivex.Observable
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.rx2.asObservable

class ChannelDao2(
    __db: RoomDatabase,
) : EntityAdapter<Channel2>() {

    val converters = Converters()

    private val database: RoomDatabase = __db

    val insertionAdapter = InsertionAdapter(this, 4)

    val deletionAdapter = DeletionAdapter(this, 4)

    override fun insert(item: Channel2) = performBlocking(database, false, true) { connection ->
        insertionAdapter.insertAndReturnId(connection, item)
    }

    override fun insertAll(items: List<Channel2>) = performBlocking(database, false, true) { connection ->
        insertionAdapter.insertAndReturnIdsList(connection, items)
    }

    override fun delete(item: Channel2) = performBlocking(database, false, true) { connection ->
        deletionAdapter.handle(connection, item)
        Unit
    }

    override fun deleteAll(item: ArrayList<Channel2>) = performBlocking(database, false, true) { connection ->
        deletionAdapter.handleMultiple(connection, item)
        Unit
    }

    override fun upsert(item: Channel2) = performBlocking(database, false, true) { connection ->
        insertUnlocked(item, connection)
        item
    }

    // Runs the base implementation inside the already opened write transaction.
    private fun insertUnlocked(
        channel: Channel2,
        connection: SQLiteConnection,
    ) {
        super.upsert(channel)
    }

    // Emits the channel again whenever the "channel" table changes; missing rows are skipped.
    fun observeChannel(channelId: String): Observable<Channel2> {
        // Only the first matching row is read; further rows for the same id are ignored.
        return E.c_2.n(
            database,
            arrayOf("channel"),
        ) { connection ->
            val stmt = connection.prepare(
                "SELECT * FROM channel WHERE id = ?",
            )
            try {
                var idx = 1
                stmt.bindText(idx, channelId)
                val result = if (stmt.step()) {
                    // Columns are read by position, so this relies on SELECT * returning id,
                    // lastPostId, unread, draft, draftTimestamp in that order. Reordering the
                    // table's columns would put values into the wrong fields.
                    val lastPostId = if (stmt.isNull(1)) {
                        null
                    } else {
                        stmt.getText(1)
                    }
                    val draft = if (stmt.isNull(3)) {
                        null
                    } else {
                        stmt.getText(3)
                    }
                    Channel2(
                        id = stmt.getText(0),
                        lastPostId = lastPostId,
                        unread = (stmt.getLong(2) != 0L),
                        draft = draft,
                        draftTimestamp = stmt.getLong(4),
                    )
                } else null
                result
            } finally {
                // Closed in finally so a read that throws does not leave the prepared statement
                // open.
                stmt.close()
            }
        }.filterNotNull().asObservable(database.m())
    }
}
