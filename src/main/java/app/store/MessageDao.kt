/*
 * Reads and writes chat messages through performBlocking, inserting with INSERT OR IGNORE and
 * deleting by local id. Because the insert skips rows whose key exists, upsertAll first deletes
 * every given message and then inserts them all in the same write transaction. Reads bind one text
 * argument and map each row through readMessage, which turns notificationType and syncingState
 * back into their types.
 */
package app.store

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.model.Message
import app.data.model.SyncingState

/** Room DAO of `message`: the chat messages of all channels. */
class MessageDao(@JvmField val database: RoomDatabase) {
    /**
     * One Converters instance is shared by bind and read to turn notificationType to and from
     * text.
     */
    @JvmField
    val converters = Converters()

    @JvmField
    val insertAdapter = SqlInsertAdapter<Message>(
        "INSERT OR IGNORE INTO `message` (`id`,`serverId`,`channelId`,`message`,`notificationType`," +
            "`notificationArg1`,`notificationArg2`,`created`,`contact`,`updatedId`,`syncingState`," +
            "`hasAttachments`,`deleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)",
    ) { statement, message -> bindMessage(statement, message) }

    @JvmField
    val deleteAdapter = SqlDeleteAdapter<Message>("DELETE FROM `message` WHERE `id` = ?") { statement, message ->
        statement.bindText(1, message.id)
    }

    /**
     * Returns the row id that insertAndReturnId reports for the insert.
     */
    fun insert(message: Message): Long = performBlocking(database, false, true) {
        insertAdapter.insertAndReturnId(it, message)
    }

    fun delete(message: Message) {
        performBlocking(database, false, true) { deleteAdapter.handle(it, message) }
    }

    /** Stores the messages in place of the stored ones with their ids, in one transaction. */
    fun upsertAll(messages: List<Message>): List<Message> = performBlocking(database, false, true) {
        // Deleting before inserting is what makes this an upsert. Without it, INSERT OR IGNORE
        // would leave the old rows in place.
        deleteAdapter.handleMultiple(it, messages)
        insertAdapter.insert(it, messages)
        messages
    }

    /** The message with the local [id], or null. */
    fun findMessage(id: String): Message? = performBlocking(database, true, false) {
        readMessages(it, "SELECT * FROM message WHERE id = ?", id).firstOrNull()
    }

    /** The messages of a channel, oldest first. */
    fun messagesOf(channelId: String): List<Message> = performBlocking(database, true, false) {
        readMessages(it, "SELECT * FROM message WHERE channelId = ? ORDER BY created ASC", channelId)
    }

    private fun bindMessage(statement: SQLiteStatement, message: Message) {
        statement.bindText(1, message.id)
        statement.text(2, message.serverId)
        statement.bindText(3, message.channelId)
        statement.text(4, message.message)
        statement.text(5, converters.fromNotificationType(message.notificationType))
        statement.text(6, message.notificationArg1)
        statement.text(7, message.notificationArg2)
        statement.bindLong(8, message.created)
        statement.text(9, message.contact)
        statement.bindLong(10, message.updatedId)
        // syncingState is stored by enum name and read back with valueOf, so a stored name without
        // a matching constant throws when read.
        statement.bindText(11, message.syncingState.name)
        // hasAttachments may be null and binds as NULL, 0 or 1.
        statement.flag(12, message.hasAttachments)
        statement.bindLong(13, if (message.deleted) 1L else 0L)
    }

    private fun readMessages(connection: SQLiteConnection, sql: String, arg: String): List<Message> {
        val stmt = connection.prepare(sql)
        // The finally closes the statement even when reading a row throws.
        try {
            stmt.bindText(1, arg)
            val result = ArrayList<Message>()
            while (stmt.step()) result.add(readMessage(stmt))
            return result
        } finally {
            stmt.close()
        }
    }

    /** The message row under [stmt] (columns by name). */
    internal fun readMessage(stmt: SQLiteStatement): Message {
        // Nullable text columns go through this lambda, which returns null for SQL NULL.
        val text = { column: String ->
            val index = E.c_2.u(stmt, column)
            if (stmt.isNull(index)) null else stmt.getText(index)
        }
        // hasAttachments is read as text: it is true for any value but "0", and NULL stays null.
        // deleted is true for any non-zero integer.
        return Message(
            id = stmt.getText(E.c_2.u(stmt, "id")),
            serverId = text("serverId"),
            channelId = stmt.getText(E.c_2.u(stmt, "channelId")),
            message = text("message"),
            notificationType = converters.toNotificationType(text("notificationType")),
            notificationArg1 = text("notificationArg1"),
            notificationArg2 = text("notificationArg2"),
            created = stmt.getLong(E.c_2.u(stmt, "created")),
            contact = text("contact"),
            updatedId = stmt.getLong(E.c_2.u(stmt, "updatedId")),
            syncingState = SyncingState.valueOf(stmt.getText(E.c_2.u(stmt, "syncingState"))),
            hasAttachments = text("hasAttachments")?.let { it != "0" },
            deleted = stmt.getLong(E.c_2.u(stmt, "deleted")) != 0L,
        )
    }
}

