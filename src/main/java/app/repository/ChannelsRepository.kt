package app.repository

import app.channel.ChannelReadSender
import app.data.model.ChannelPinEntity
import app.http.ActionDispatcher
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import io.reactivex.rxjava3.core.Single
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import javax.inject.Inject
import prefs.SharedPrefsStorage

/** The user's channels on the server and in the local database. */
class ChannelsRepository @Inject constructor(
    private val api: CoyoApiInterface,
    private val database: CoyoDatabase,
    private val prefs: SharedPrefsStorage,
) {
    /**
     * Marks the channels as read up to their latest message: the server is told, then the user's
     * unread count of each is set to 0. Runs blocking; call it off the main thread.
     */
    fun markAsRead(channelIds: List<String>) {
        val db = database.openHelper.writableDatabase
        for (channelId in channelIds) {
            val lastMessage = db.query("SELECT message FROM channel WHERE id = ?", arrayOf<Any>(channelId)).use {
                if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null
            }
            if (lastMessage != null) {
                // Sent through ChannelReadSender (app.http.ActionDispatcher 22/23): a refused mark gives NONE.
                val read = ActionDispatcher(ChannelReadSender(api), 22)
                    .invoke(ChannelPinEntity(channelId, prefs.getUserId(), lastMessage)) as Single<*>
                read.blockingGet()
            }
            db.execSQL(
                "UPDATE unread_message_count SET count = 0 WHERE channelId = ? AND contactId = ?",
                arrayOf<Any>(channelId, prefs.getUserId()),
            )
        }
        database.invalidationTracker.refreshVersionsAsync()
    }

    /** The user's count of unread messages of [channelId]. */
    fun unreadCount(channelId: String): Int = database.openHelper.readableDatabase.query(
        "SELECT count FROM unread_message_count WHERE channelId = ? AND contactId = ?",
        arrayOf<Any>(channelId, prefs.getUserId()),
    ).use { if (it.moveToFirst()) it.getInt(0) else 0 }
}
