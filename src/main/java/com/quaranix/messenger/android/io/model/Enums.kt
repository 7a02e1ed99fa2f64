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
