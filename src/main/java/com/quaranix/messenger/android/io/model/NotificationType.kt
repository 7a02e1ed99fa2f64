package com.quaranix.messenger.android.io.model

/** Kind of a chat system message; unknown kinds keep their raw [UnknownNotificationType.type]. */
sealed class NotificationType {
    object MemberDisabled : NotificationType()
    object MemberLeave : NotificationType()
    object MemberJoin : NotificationType()
    object NameChange : NotificationType()
    data class UnknownNotificationType(val type: String) : NotificationType()
}
