package app.data.model

import com.quaranix.messenger.android.io.model.NotificationType

/** A chat message as notifications show it: system messages carry a [notificationType]. */
data class ChatMessage(
    val text: String,
    val senderName: String?,
    val notificationType: NotificationType? = null,
    val newName: String? = null,
)
