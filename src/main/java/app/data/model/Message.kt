package app.data.model

import com.quaranix.messenger.android.io.model.NotificationType

/**
 * A row of `message`. id is the local id; serverId is set once the server knows the message.
 * `contact` is the id of the sender.
 */
data class Message(
    val id: String,
    val serverId: String?,
    val channelId: String,
    val message: String?,
    val notificationType: NotificationType?,
    val notificationArg1: String?,
    val notificationArg2: String?,
    val created: Long,
    val contact: String?,
    val updatedId: Long,
    val syncingState: SyncingState,
    val hasAttachments: Boolean?,
    val deleted: Boolean,
)
