package messagedb

import attachments.AttachmentTypeResolver
import androidx.room.util.performBlocking
import app.data.model.ItemEntity
import app.data.model.Message
import app.data.model.SyncingState
import com.quaranix.messenger.android.io.model.receive.FileUploadResponse
import com.quaranix.messenger.android.io.model.receive.MessageResponse
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import entity.MessageSyncMarker
import javax.inject.Inject

/** The messages of CoyoDatabase as the message sync reads and writes them, with their markers. */
class MessageDaoWrapper @Inject constructor(private val database: CoyoDatabase) {

    /** The members of the channels (`channel_contact`), purged with a removed group channel. */
    val pollOptionDao: app.dao.PollOptionDaoImpl get() = app.store.ChannelContactDao(database)

    /** The messages (`message`). */
    val messageDao: app.store.MessageDao get() = database.messageDao()

    /** The marker stored for [channelId] (`messages_syncmarker`), or INITIAL. */
    fun getSyncMarker(channelId: String): MessageSyncMarker =
        storedMarker(channelId)?.let { MessageSyncMarker(it.maxLastSyncedUpdatedId) } ?: MessageSyncMarker.INITIAL

    /** The newest message stored for [channelId] that the server knows, as the server sent it. */
    fun findMessage(channelId: String): MessageResponse? =
        database.messageDao().messagesOf(channelId)
            .filter { it.serverId?.toLongOrNull() != null }
            .maxByOrNull { it.updatedId }
            ?.let { MessageResponse(it.serverId!!.toLong(), it.channelId, it.contact, it.message, it.updatedId, it.created) }

    /** Stores [messages] of [channelId] over the stored ones; [moveMarker] moves its marker up. */
    fun saveMessages(channelId: String, messages: List<MessageResponse>, moveMarker: Boolean): List<Message> {
        val rows = messages.map {
            Message(
                it.id.toString(), it.id.toString(), channelId, it.text, null, null, null, it.created,
                it.senderId, it.updatedId, SyncingState.SYNCED, it.attachments.isNotEmpty(), false,
            )
        }
        messages.forEach { saveAttachments(channelId, it.id.toString(), it.created, it.attachments) }
        database.messageDao().upsertAll(rows)
        pointChannelAtLatestMessage(database, channelId)
        if (moveMarker && rows.isNotEmpty()) {
            val old = storedMarker(channelId)
            val marker = ItemEntity(
                channelId,
                minOf(old?.minLastSyncedUpdatedId ?: Long.MAX_VALUE, rows.minOf { it.updatedId }),
                maxOf(old?.maxLastSyncedUpdatedId ?: Long.MIN_VALUE, rows.maxOf { it.updatedId }),
            )
            if (old != null) database.itemDao3().deleteItem(old)
            database.itemDao3().insertItemGetId(marker)
        }
        return rows
    }

    /**
     * Stores the files sent with the message [messageId], which the chat and its attachments screen
     * show; a file stored before keeps its row (and its local copy).
     */
    fun saveAttachments(channelId: String, messageId: String, created: Long, files: List<FileUploadResponse>) {
        val db = database.openHelper.writableDatabase
        for (file in files) {
            db.execSQL(
                "INSERT OR IGNORE INTO attachment (id, serverId, channelId, name, originalMimeType, contentType, length, created, " +
                    "downloadUrl) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf<Any?>(file.id, file.id, channelId, file.name, file.contentType,
                    AttachmentTypeResolver.resolve(file.name).name, file.length, created, file.downloadUrl),
            )
            db.execSQL("INSERT OR REPLACE INTO message_attachment (messageId, attachmentId) VALUES (?, ?)", arrayOf<Any?>(messageId, file.id))
        }
    }

    private fun storedMarker(channelId: String): ItemEntity? = performBlocking(database, true, false) { connection ->
        connection.prepare(
            "SELECT minLastSyncedUpdatedId, maxLastSyncedUpdatedId FROM messages_syncmarker WHERE channelId = ?",
        ).use { statement ->
            statement.bindText(1, channelId)
            if (statement.step()) ItemEntity(channelId, statement.getLong(0), statement.getLong(1)) else null
        }
    }

    companion object {
        /** The channel list reads a channel's latest message and time from `channel.message`/`updated`. */
        fun pointChannelAtLatestMessage(database: CoyoDatabase, channelId: String) {
            database.openHelper.writableDatabase.execSQL(
                "UPDATE channel SET message = (SELECT id FROM message WHERE channelId = ? ORDER BY created DESC LIMIT 1), " +
                    "updated = (SELECT MAX(created) FROM message WHERE channelId = ?) " +
                    "WHERE id = ? AND EXISTS (SELECT 1 FROM message WHERE channelId = ?)",
                arrayOf<Any?>(channelId, channelId, channelId, channelId),
            )
        }
    }
}
