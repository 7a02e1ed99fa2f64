/*
 * Fetches a channel's messages forward in pages of 200 sorted by updatedId, taking the starting id
 * from the per-channel sync marker. fetchMessagesAsync and isInitialSync both read that marker,
 * and hasMore always reports more pages.
 */
package app.sync

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.model.receive.MessageResponse
import entity.MessageSyncMarker
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import messagedb.MessageDaoWrapper
import retrofit2.Response

/**
 * Sync source implementation for messages.
 */
internal class MessageSyncSource(
    private val messageDaoWrapper: MessageDaoWrapper,
    private val coyoApiInterface: CoyoApiInterface,
    dispatcher: CoroutineContext,
    private val channelId: String,
) : MessageSyncBase(messageDaoWrapper, coyoApiInterface, dispatcher, channelId) {
    override fun fetchMessagesAsync(): Deferred<Response<ContentResponse<MessageResponse>>> {
        val syncMarker = messageDaoWrapper.getSyncMarker(channelId)
        // For the INITIAL marker the start is the found message's id minus 200, so id 1000 starts
        // at 800; with no message found, the marker's own value is used.
        val minMarker = when (syncMarker) {
            MessageSyncMarker.INITIAL -> {
                // Without a stored marker, start one page before the stored message
                messageDaoWrapper.findMessage(channelId)?.id?.minus(200)
                    ?: syncMarker.value
            }
            else -> {
                syncMarker.value
            }
        }
        return async {
            coyoApiInterface.getMessages(
                channelId,
                null,
                200,
                "updatedId,ASC",
                null,
                minMarker,
                null,
            )
        }
    }

    override fun isForward(syncDirection: SyncDirection) = syncDirection == SyncDirection.FORWARD
    /**
     * The marker is re-read on each call, so this turns false once a non-INITIAL marker is stored.
     */
    override fun isInitialSync(): Boolean {
        val syncMarker = messageDaoWrapper.getSyncMarker(channelId)
        return syncMarker == MessageSyncMarker.INITIAL
    }

    override fun hasMore() = true
}
