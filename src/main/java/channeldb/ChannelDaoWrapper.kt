package channeldb

import app.data.model.Channel2
import app.data.model.ChannelContact
import app.sync.ChannelEntity
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import javax.inject.Inject
import prefs.SharedPrefsStorage
import syncmarker.SyncMarker
import syncmarker.SyncMarkerDaoFactory

/** The channels of CoyoDatabase as the channel sync reads and writes them, with its marker. */
class ChannelDaoWrapper @Inject constructor(
    private val database: CoyoDatabase,
    val syncMarkerDao: SyncMarkerDaoFactory,
    private val storage: SharedPrefsStorage,
) {
    /** The stored channel marker; null while both bounds are unset (negative). */
    fun getSyncMarker(): SyncMarker? {
        val preferences = syncMarkerDao.sharedPreferences
        val min = preferences.getLong("channel-sync-marker-min", Long.MIN_VALUE)
        val max = preferences.getLong("channel-sync-marker-max", Long.MIN_VALUE)
        return if (min < 0L && max < 0L) null else SyncMarker(min, max)
    }

    /**
     * Stores the channels of a page that the signed-in user is an active member of (with their
     * members) and returns them: their messages are synced next.
     */
    fun selectChannelsToSync(channels: List<ChannelResponse>): List<ChannelEntity> {
        val userId = storage.getUserId()
        val mine = channels.filter { channel ->
            channel.members.orEmpty().any { it.user.id == userId && it.isActive && !it.isLeft }
        }
        val dao = database.channelDao2()
        for (channel in mine) {
            val type = ChannelType.entries.firstOrNull { it.name == channel.type }
            dao.upsert(Channel2(channel.id, type, channel.name, null, channel.updatedId, null, null, false, null))
            messagedb.MessageDaoWrapper.pointChannelAtLatestMessage(database, channel.id)
            app.store.ChannelContactDao(database).upsertAll(
                channel.members.orEmpty().map { ChannelContact(channel.id, it.user.id, it.isActive, it.isLeft) },
            )
        }
        return mine.map(ChannelEntity.Companion::fromResponse)
    }
}
