package app.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.model.receive.ContactResponse
import com.quaranix.messenger.android.io.model.receive.MessageResponse
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import javax.inject.Inject
import javax.inject.Singleton
import prefs.SharedPrefsStorage

/**
 * Keeps the local models in step with the workspace server: the user's channels with their
 * members and messages, and the workspace's contacts, written into the database that the screens
 * read. [syncState] is true while a sync runs.
 */
@Singleton
open class ModelSyncer @Inject constructor(
    private val api: CoyoApiInterface,
    private val database: CoyoDatabase,
    private val prefs: SharedPrefsStorage,
) {
    private val state = MutableLiveData(false)
    val syncState: LiveData<Boolean> get() = state

    @Volatile
    private var cancelled = false

    /** Fetches contacts, channels and their messages and stores them. */
    open suspend fun sync() {
        cancelled = false
        state.postValue(true)
        try {
            val contacts = api.getContacts(null, 1000, "updatedId,ASC", true, null, null).body()?.content.orEmpty()
            val channels = api.getChannels(null, 100, "updatedId,ASC", true, null, null).body()?.content.orEmpty()
            val messages = channels.associate { channel ->
                if (cancelled) return
                channel.id to api.getMessages(channel.id, null, 200, "updatedId,ASC", true, null, null).body()?.content.orEmpty()
            }
            if (cancelled) return
            save(contacts, channels, messages)
        } finally {
            state.postValue(false)
        }
    }

    /** Stops the running sync before it writes. */
    open fun cancelTasks() {
        cancelled = true
    }

    /** Stops any running sync (e.g. when the session ends). */
    open fun stopSync() {
        cancelTasks()
    }

    private fun save(contacts: List<ContactResponse>, channels: List<ChannelResponse>, messages: Map<String, List<MessageResponse>>) {
        val db = database.openHelper.writableDatabase
        db.beginTransaction()
        try {
            contacts.forEach { saveContact(it) }
            for (channel in channels) {
                channel.members.orEmpty().forEach { saveContact(it.user) }
                val last = messages[channel.id].orEmpty().maxByOrNull { it.created }
                db.execSQL(
                    "INSERT OR REPLACE INTO channel (id, type, name, updated, updatedId, message, admins, deleted, muted) " +
                        "VALUES (?, ?, ?, ?, ?, ?, ?, 0, (SELECT muted FROM channel WHERE id = ?))",
                    arrayOf<Any?>(
                        channel.id, channel.type ?: "GROUP", channel.name, last?.created ?: 0L, channel.updatedId,
                        last?.id?.toString(), "", channel.id,
                    ),
                )
                for (member in channel.members.orEmpty()) {
                    db.execSQL(
                        "INSERT OR REPLACE INTO channel_contact (channelId, contactId, active, deleted) VALUES (?, ?, ?, ?)",
                        arrayOf<Any?>(channel.id, member.user.id, if (member.isActive && !member.isLeft) 1 else 0, 0),
                    )
                }
                for (m in messages[channel.id].orEmpty()) {
                    db.execSQL(
                        "INSERT OR REPLACE INTO message (id, serverId, channelId, message, created, contact, updatedId, " +
                            "syncingState, hasAttachments, deleted) VALUES (?, ?, ?, ?, ?, ?, ?, 'SYNCED', 0, 0)",
                        arrayOf<Any?>(m.id.toString(), m.id, channel.id, m.text, m.created, m.senderId, m.updatedId),
                    )
                }
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        database.invalidationTracker.refreshVersionsAsync()
    }

    private fun saveContact(contact: ContactResponse) {
        val name = contact.displayName ?: contact.id
        val initials = name.split(" ").filter { it.isNotEmpty() }.take(2).joinToString("") { it.take(1) }.uppercase()
        database.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO contact (id, updatedId, displayName, active, follow, email, displayNameInitials, " +
                "externalWorkspaceMember, interactions, hasMessagingPermission) VALUES (?, ?, ?, 1, 0, ?, ?, 0, 0, 1)",
            arrayOf<Any?>(contact.id, contact.updatedId, name, contact.email, initials),
        )
    }
}
