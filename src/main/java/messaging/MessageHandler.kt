/*
 * Each frame runs through handle, which parses the JSON and dispatches on its type to one private
 * writer. The writers send SQL straight to Room's writable database rather than through the DAOs.
 * After any known type, the invalidation tracker is refreshed, so the channel list and chat
 * re-read. A new or changed message is written in one transaction with its files, the channel's
 * latest-message pointer and the unread counter.
 */
package messaging

import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.model.receive.MessageResponse
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import javax.inject.Inject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import prefs.SharedPrefsStorage

/**
 * Writes what the server pushes on `/user/topic/messaging` into the local database, where the
 * channel list and the chat read it: `{"type": ..., "content": {...}}` with type MESSAGE_CREATED
 * or MESSAGE_UPDATED (a message), MESSAGE_DELETED (a message), CHANNEL_STATUS_UPDATED
 * (channelId, unreadCount), CHANNEL_UPDATED (a new or changed channel, stored as the channel sync
 * stores it) or CHANNEL_DELETED (channelId).
 */
class MessageHandler @Inject constructor(
    private val database: CoyoDatabase,
    private val prefs: SharedPrefsStorage,
    private val json: Json,
    private val channels: channeldb.ChannelDaoWrapper,
) {
    /** Handles one frame's body; returns the event type, or null for a body it can't read. */
    fun handle(payload: String): String? {
        // A body that is not valid JSON, or not an object, returns null instead of throwing.
        val event = runCatching { json.parseToJsonElement(payload).jsonObject }.getOrNull() ?: return null
        val type = event["type"]?.jsonPrimitive?.content ?: return null
        // A missing type or a non-object content writes nothing.
        val content = event["content"] as? JsonObject ?: return null
        // An unknown type returns null before the refresh below.
        when (type) {
            "MESSAGE_CREATED", "MESSAGE_UPDATED" -> saveMessage(content, type == "MESSAGE_CREATED")
            "MESSAGE_DELETED" -> deleteMessage(content)
            "CHANNEL_STATUS_UPDATED" -> saveUnreadCount(content.string("channelId"), content.long("unreadCount") ?: 0L)
            "CHANNEL_UPDATED" -> channels.selectChannelsToSync(listOf(json.decodeFromJsonElement(ChannelResponse.serializer(), content)))
            "CHANNEL_DELETED" -> deleteChannel(content.string("channelId") ?: content.string("id"))
            else -> return null
        }
        // Makes Room check the changed tables now. This also runs when a writer returned early
        // without writing.
        database.invalidationTracker.refreshVersionsAsync()
        return type
    }

    private fun saveMessage(content: JsonObject, isNew: Boolean) {
        // A message with no numeric id or no channelId is dropped.
        val serverId = content.long("id") ?: return
        val channelId = content.string("channelId") ?: return
        val sender = content.string("senderId")
        val created = content.long("created") ?: System.currentTimeMillis()
        val files = json.decodeFromJsonElement(MessageResponse.serializer(), content).attachments
        val db = database.openHelper.writableDatabase
        // Either all of these writes land or none do; without setTransactionSuccessful,
        // endTransaction rolls them back.
        db.beginTransaction()
        try {
            // The row id is the server id as text, so an update replaces the same row. updatedId
            // falls back to the server id.
            db.execSQL(
                "INSERT OR REPLACE INTO message (id, serverId, channelId, message, created, contact, updatedId, " +
                    "syncingState, hasAttachments, deleted) VALUES (?, ?, ?, ?, ?, ?, ?, 'SYNCED', ?, 0)",
                arrayOf<Any?>(
                    serverId.toString(), serverId, channelId, content.string("text"), created, sender,
                    content.long("updatedId") ?: serverId, if (files.isNotEmpty()) 1 else 0,
                ),
            )
            messagedb.MessageDaoWrapper(database).saveAttachments(channelId, serverId.toString(), created, files)
            // Only a created message moves the channel's latest message and time; an edit leaves
            // them.
            if (isNew) {
                db.execSQL(
                    "UPDATE channel SET message = ?, updated = ? WHERE id = ?",
                    arrayOf<Any?>(serverId.toString(), created, channelId),
                )
            }
            val userId = prefs.getUserId()
            if (isNew && sender != userId) {
                // Creates the counter at 0 if it is missing, so the increment always has a row.
                // Example: no row, insert 0, then update to 1.
                db.execSQL(
                    "INSERT OR IGNORE INTO unread_message_count (channelId, contactId, count) VALUES (?, ?, 0)",
                    arrayOf<Any?>(channelId, userId),
                )
                db.execSQL(
                    "UPDATE unread_message_count SET count = count + 1 WHERE channelId = ? AND contactId = ?",
                    arrayOf<Any?>(channelId, userId),
                )
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    private fun deleteMessage(content: JsonObject) {
        // A soft delete: the row stays, marked deleted = 1.
        val serverId = content.long("id") ?: return
        database.openHelper.writableDatabase.execSQL(
            "UPDATE message SET deleted = 1 WHERE serverId = ?",
            arrayOf<Any?>(serverId),
        )
    }

    /**
     * Stores the server's absolute count, overwriting any local increments.
     */
    private fun saveUnreadCount(channelId: String?, count: Long) {
        channelId ?: return
        database.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO unread_message_count (channelId, contactId, count) VALUES (?, ?, ?)",
            arrayOf<Any?>(channelId, prefs.getUserId(), count),
        )
    }

    private fun deleteChannel(channelId: String?) {
        channelId ?: return
        database.openHelper.writableDatabase.execSQL("DELETE FROM channel WHERE id = ?", arrayOf<Any?>(channelId))
    }

    /**
     * JSON null has content "null" and is not a string, so it gives null; the quoted text "null"
     * is kept. Numbers come back as their text: {"channelId":123} gives "123".
     */
    private fun JsonObject.string(key: String): String? = (this[key] as? kotlinx.serialization.json.JsonPrimitive)
        ?.takeIf { it.isString || it.content != "null" }?.content

    /**
     * Anything that is not a whole number, including null or a fraction, gives null.
     */
    private fun JsonObject.long(key: String): Long? =
        (this[key] as? kotlinx.serialization.json.JsonPrimitive)?.longOrNull
}
