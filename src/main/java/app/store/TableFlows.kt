package app.store

import android.database.Cursor
import androidx.paging.DataSource
import androidx.room.RoomDatabase
import androidx.room.paging.LimitOffsetDataSource
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import app.data.model.Attachment
import app.data.model.AttachmentItem
import app.data.model.BookmarkItem
import app.data.model.NewColleagueEntity
import app.data.relation.ChannelWithContact
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import dao.NotificationDao
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import com.quaranix.messenger.android.io.persistence.data.Page.Companion.PageLocalType
import kotlinx.serialization.json.Json

/** DataSource.mapByPage under its shrunk name. */
internal fun DataSource<Int, Any>.u(function: s.a_2): DataSource<Int, Any> = mapByPage(function)

private val JSON = Json { ignoreUnknownKeys = true }

/** The statement's column [name] as text (null when absent or NULL). */
private fun SQLiteStatement.text(name: String): String? {
    val index = (0 until getColumnCount()).firstOrNull { getColumnName(it) == name } ?: return null
    return if (isNull(index)) null else getText(index)
}

private fun SQLiteStatement.long(name: String): Long? {
    val index = (0 until getColumnCount()).firstOrNull { getColumnName(it) == name } ?: return null
    return if (isNull(index)) null else getLong(index)
}

/**
 * Pages of a DAO query over one table, re-read when one of [tables] changes; [rowKind] is the
 * table whose rows it reads: 0 bookmarkItems, 1 contact, 2 file_details, 3 likesEntity, 4 message,
 * 5 newColleagues, 6 notification, 7 page.
 */
class SingleTableFlow(
    query: SupportSQLiteQuery,
    val dao: Any,
    db: RoomDatabase,
    tables: Array<String>,
    val rowKind: Int,
    inTransaction: Boolean = true,
) : LimitOffsetDataSource<Any>(db, query, inTransaction, *tables) {

    override fun convertRows(statement: SQLiteStatement): List<Any> {
        val rows = ArrayList<Any>()
        while (statement.step()) rows.add(read(statement))
        return rows
    }

    private fun read(s: SQLiteStatement): Any = when (rowKind) {
        0 -> BookmarkItem(s.text("id")!!, s.text("data"))
        1 -> (dao as ContactDaoImpl).mapContact(s)
        2 -> JSON.decodeFromString(FileDetails.serializer(), s.text("data")!!)
        3 -> s.text("data")?.let { JSON.decodeFromString(LikeCountResponse.serializer(), it) } ?: LikeCountResponse()
        4 -> MessageDao((dao as MessageDao2).database).readMessage(s)
        5 -> NewColleagueEntity(NewColleagueQuery(5).read(s), null)
        6 -> NotificationDao((dao as EventDao2).__db).read(s)
        else -> AttachmentItem(
            s.text("id")!!,
            s.text("data"),
            (dao as PageDao).converter.fromStorageString(s.text("localType")) ?: PageLocalType.ALL,
            s.long("subscribed") == 1L,
            s.long("userSubscriptionsCount"),
        )
    }
}

/**
 * Pages of a channel query joined with its members, pins and counts (columns prefixed with their
 * table): rows of the channel list when [tables] hold `unread_message_count`, else one
 * ChannelWithContact per channel and member.
 */
class JoinedTableFlow(
    query: SupportSQLiteQuery,
    val dao: ChannelDao2,
    db: RoomDatabase,
    val tables: Array<String>,
) : LimitOffsetDataSource<Any>(db, query, true, *tables) {

    override fun convertRows(cursor: Cursor): List<Any> {
        val rows = ArrayList<Any>(cursor.count)
        while (cursor.moveToNext()) {
            val row = ChannelListRow.read(cursor)
            rows.add(if ("unread_message_count" in tables) row else ChannelWithContact(row.channel, row.contact!!, row.pin))
        }
        return rows
    }
}

/** Pages of a query whose rows name attachments by `id`; each is read on [connection]. */
class MultiTableFlow(
    query: SupportSQLiteQuery,
    val dao: AttachmentDao3,
    val connection: SQLiteConnection,
    db: RoomDatabase,
    tables: Array<String>,
    val rowKind: Int,
) : LimitOffsetDataSource<Any>(db, query, true, *tables) {

    override fun convertRows(statement: SQLiteStatement): List<Any> {
        val rows = ArrayList<Any>()
        while (statement.step()) {
            val id = statement.text("id") ?: continue
            (AttachmentQuery(id, dao, 1).invoke(connection) as Attachment?)?.let { rows.add(it) }
        }
        return rows
    }
}
