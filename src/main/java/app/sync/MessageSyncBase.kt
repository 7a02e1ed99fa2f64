package app.sync

import androidx.datastore.preferences.protobuf.j0
import app.data.model.Message
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.model.receive.MessageResponse
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import messagedb.MessageDaoWrapper
import retrofit2.Response

/**
 * The message sync of one channel: [sync] fetches pages after the channel's marker and stores
 * them, until the last page. An unsuccessful page stops it and leaves the stored messages alone.
 */
internal abstract class MessageSyncBase(
    private val messageDaoWrapper: MessageDaoWrapper,
    protected val api: CoyoApiInterface,
    dispatcher: CoroutineContext,
    private val channelId: String,
) : CoroutineScope {
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    abstract fun fetchMessagesAsync(): Deferred<Response<ContentResponse<MessageResponse>>>

    abstract fun isForward(syncDirection: SyncDirection): Boolean

    abstract fun isInitialSync(): Boolean

    abstract fun hasMore(): Boolean

    /** Returns the messages stored. */
    suspend fun sync(): List<Message> {
        val stored = ArrayList<Message>()
        while (true) {
            val response = fetchMessagesAsync().await()
            if (!response.isSuccessful) break
            val body = response.body() ?: break
            // A forward page moves the channel's marker to its newest message.
            stored += messageDaoWrapper.saveMessages(channelId, body.content, isForward(j0.s(response)))
            if (body.last || body.content.isEmpty() || !hasMore()) break
        }
        return stored
    }
}
