package app.sync

import app.data.model.MessageEntity

/** Where a chat message or attachment stands in its way to or from the server. */
sealed class SyncStatus {
    companion object {
        /** The status of [message] as stored: sending and failed ones are own messages not yet on the server. */
        fun of(message: MessageEntity, own: Boolean): SyncStatus = when (message.syncingState) {
            "SENDING" -> Sending
            "FAILED" -> Failed
            else -> if (own) Done else Received
        }
    }
}

object Queued : SyncStatus()
object Sending : SyncStatus()
object Uploading : SyncStatus()
object Failed : SyncStatus()
object Done : SyncStatus()
object Received : SyncStatus()
