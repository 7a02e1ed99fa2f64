package channeldb

import androidx.room.util.performBlocking
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import dao.StatisticsDao
import javax.inject.Inject

/** The stored channels as the websocket service changes them when the server pushes a change. */
class ChannelRepository @Inject constructor(
    private val database: CoyoDatabase,
    private val channels: ChannelDaoWrapper,
) {
    /** The user's unread counts per channel (`unread_message_count`). */
    val unreadMessageCountDao: StatisticsDao get() = database.statisticsDao()

    /** Stores the channels the user is an active member of, with their members. */
    fun saveChannels(responses: List<ChannelResponse>) {
        channels.selectChannelsToSync(responses)
        database.invalidationTracker.refreshVersionsAsync()
    }

    /** Removes a channel from the list. */
    fun removeChannel(channelId: String) {
        performBlocking(database, false, true) { connection ->
            connection.prepare("DELETE FROM `channel` WHERE `id` = ?").use {
                it.bindText(1, channelId)
                it.step()
            }
        }
        database.invalidationTracker.refreshVersionsAsync()
    }
}
