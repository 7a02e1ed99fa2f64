package app.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import channeldb.ChannelDaoWrapper
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import messagedb.MessageDaoWrapper
import prefs.SharedPrefsStorage
import repository.ContactRepository
import syncmarker.SyncMarkerDaoFactory

/**
 * Keeps the local models in step with the workspace server: [sync] (run when the websocket
 * connects) syncs the channels, the contacts and then the messages of each synced channel into
 * CoyoDatabase, and posts its progress to [syncState].
 */
@Singleton
open class ModelSyncer @Inject constructor(
    private val api: CoyoApiInterface,
    private val channelDaoWrapper: ChannelDaoWrapper,
    private val messageDaoWrapper: MessageDaoWrapper,
    private val syncMarkerDaoFactory: SyncMarkerDaoFactory,
    private val contactRepository: ContactRepository,
    private val storage: SharedPrefsStorage,
    private val dispatcher: CoroutineContext,
) {
    private val state = MutableLiveData<SyncState>()
    val syncState: LiveData<SyncState> get() = state

    private val running = ArrayList<CoroutineScope>()
    private var synced = false

    /** One sync of channels, contacts and messages; a failing page leaves the stored data alone. */
    suspend fun sync() = withContext(dispatcher) {
        state.postValue(SyncStates.LOADING)
        try {
            val channelSource = track(ChannelSyncSource(channelDaoWrapper, api, dispatcher, storage))
            val channels = channelSource.sync().toMutableList()
            if (channelSource.hasSyncMarker()) {
                channels += channelSource.syncBackward { channelDaoWrapper.getSyncMarker()?.min }
            }
            track(ContactSyncSource(syncMarkerDaoFactory, api, dispatcher, contactRepository)).sync()
            for (channel in channels.distinctBy { it.id }) {
                track(MessageSyncSource(messageDaoWrapper, api, dispatcher, channel.id)).sync()
            }
            state.postValue(if (synced) SyncStates.UPDATED else SyncStates.LOADED)
            synced = true
        } catch (e: Exception) {
            state.postValue(SyncState("FAILED", e))
            if (e is kotlinx.coroutines.CancellationException) throw e
        } finally {
            cancelTasks()
        }
    }

    /** Cancels the requests of a running sync. */
    @Synchronized
    fun cancelTasks() {
        running.forEach { it.cancel() }
        running.clear()
    }

    /** Stops any running sync (e.g. when the session ends). */
    open fun stopSync() {
        cancelTasks()
    }

    @Synchronized
    private fun <S : CoroutineScope> track(source: S): S = source.also { running += it }
}
