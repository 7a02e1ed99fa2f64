package com.quaranix.messenger.android.io.model

import kotlinx.serialization.Serializable

/** Kind of a message attachment, from its content type. */
@Serializable
enum class AttachmentType {
    IMAGE,
    VIDEO,
    AUDIO,
    DOCUMENT,
    OTHER,
}

/** The user's answer to an event invitation; ALL is the unfiltered list. */
@Serializable
enum class EventStatus {
    ALL,
    PENDING,
    ATTENDING,
    NOT_ATTENDING,
    MAYBE_ATTENDING,
}

/** State of a file upload. */
@Serializable
enum class UploadState {
    QUEUED,
    UPLOADING,
    UPLOADED,
    FAILED,
    CANCELLED,
}

/** The system notice a chat message stands for, stored as its value. */
sealed class NotificationType(val value: String) {
    object MemberDisabled : NotificationType("MEMBER_DISABLED")
    object MemberLeave : NotificationType("MEMBER_LEAVE")
    object MemberJoin : NotificationType("MEMBER_JOIN")
    object NameChange : NotificationType("NAME_CHANGE")
    class UnknownNotificationType(val type: String) : NotificationType(type)

    override fun toString(): String = value

    companion object {
        fun fromValue(value: String): NotificationType = when (value) {
            MemberDisabled.value -> MemberDisabled
            MemberLeave.value -> MemberLeave
            MemberJoin.value -> MemberJoin
            NameChange.value -> NameChange
            else -> UnknownNotificationType(value)
        }
    }
}
