/*
 * Turns a chat message into notification text. Messages carrying a notification type get a
 * localized string built from the sender name, and any other message falls back to its own text.
 */
package app.notifications

import android.content.res.Resources
import app.data.model.ChatMessage
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.io.model.NotificationType

class NotificationTextFormatter(
    private val resources: Resources
) {
    /**
     * The name change case also passes newName as a second format argument, and an unknown type
     * yields its raw type string instead of a resource.
     */
    fun formatMessage(message: ChatMessage): String {
        val type = message.notificationType
        val name = message.senderName
        return if (type != null) {
            when (type) {
                is NotificationType.MemberDisabled ->
                    resources.getString(R.string.notification_member_disabled, name)
                is NotificationType.MemberLeave ->
                    resources.getString(R.string.notification_member_left, name)
                is NotificationType.MemberJoin ->
                    resources.getString(R.string.notification_member_joined, name)
                is NotificationType.NameChange ->
                    resources.getString(R.string.notification_name_changed, name, message.newName)
                is NotificationType.UnknownNotificationType -> type.type
            }
        } else {
            // The trailing elvis also falls back to message.text whenever the chosen branch yields
            // null.
            message.text
        } ?: message.text
    }
}
