/*
 * Stores Channel2 rows with the same blocking write pattern as the other DAOs here, and adds a
 * read stream for a single channel. The static companion entry point lets code outside this class
 * reach the private upsert path. observeChannel runs a ChannelQueryTask built with this DAO each
 * time it produces a value.
 */
package app.store

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.base.EntityAdapter
import app.data.model.Channel2
import io.reactivex.Observable
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.rx2.asObservable

class ChannelDao2(
    __db: RoomDatabase,
) : EntityAdapter<Channel2>() {

    val converters = Converters()

    val database: RoomDatabase = __db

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

    companion object {
        @JvmStatic
        fun insertUnlocked(dao: ChannelDao2, channel: Channel2, connection: SQLiteConnection) =
            dao.insertUnlocked(channel, connection)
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
        // The cast accepts null, and filterNotNull drops null results so that the RxJava 2
        // Observable, which refuses null items, never receives one. A non-null result of another
        // type would throw ClassCastException inside the stream.
        return E.c_2.n(
            database,
            arrayOf("channel"),
        ) { connection ->
            // Read like every other channel row: by column name (ChannelQueryTask mode 0).
            ChannelQueryTask(channelId, this, 0).invoke(connection) as Channel2?
        }.filterNotNull().asObservable(database.m())
    }
}
