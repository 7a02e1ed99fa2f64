package dao

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import app.data.model.EventItem
import app.store.EventDao2
import androidx.room.util.performBlocking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Room DAO of the `notification` table. */
open class NotificationDao(@JvmField val database: RoomDatabase) {

    /** Stores [item], replacing a row with its id. */
    suspend fun insert(item: EventItem) {
        insertAll(listOf(item), false)
    }

    /** The table's writes and pages (EventDao2); an upsert replaces the rows with their ids. */
    val rows: EventDao2 by lazy { EventDao2(database) }

    /** Stores [items]; with [clear], the table is emptied first (in the same transaction). */
    suspend fun insertAll(items: List<EventItem>, clear: Boolean) = withContext(Dispatchers.IO) {
        performBlocking(database, false, true) { connection ->
            if (clear) NotificationQueries(17)(connection)
            rows.upsertAll(ArrayList(items))
        }
    }

    /** The row under the statement's cursor (columns by name). */
    fun read(statement: SQLiteStatement): EventItem {
        val names = (0 until statement.getColumnCount()).map { statement.getColumnName(it) }
        fun text(name: String): String? = names.indexOf(name).let { if (it < 0 || statement.isNull(it)) null else statement.getText(it) }
        fun long(name: String): Long? = names.indexOf(name).let { if (it < 0 || statement.isNull(it)) null else statement.getLong(it) }
        return EventItem(
            id = text("id")!!,
            data = text("data"),
            typeName = text("typeName"),
            created = long("created"),
            seen = long("seen") == 1L,
            read = long("clicked") == 1L,
        )
    }
}

/** The Room implementation of NotificationDao. */
typealias NotificationDao_Impl = NotificationDao
