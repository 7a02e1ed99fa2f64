/*
 * Turns a system-message kind string into one of four fixed objects or a wrapper that keeps the
 * string, so value always round-trips.
 */
package com.quaranix.messenger.android.io.model

/**
 * Kind of a chat system message, stored as its [value]; unknown kinds keep their raw
 * [UnknownNotificationType.type].
 */
sealed class NotificationType(val value: String) {
    object MemberDisabled : NotificationType("MEMBER_DISABLED")
    object MemberLeave : NotificationType("MEMBER_LEAVE")
    object MemberJoin : NotificationType("MEMBER_JOIN")
    object NameChange : NotificationType("NAME_CHANGE")
    data class UnknownNotificationType(val type: String) : NotificationType(type)

    companion object {
        /**
         * The match is exact and case-sensitive: "MEMBER_JOIN" gives MemberJoin, while
         * "member_join" becomes UnknownNotificationType("member_join").
         */
        fun fromValue(value: String): NotificationType = when (value) {
            MemberDisabled.value -> MemberDisabled
            MemberLeave.value -> MemberLeave
            MemberJoin.value -> MemberJoin
            NameChange.value -> NameChange
            else -> UnknownNotificationType(value)
        }
    }
}
