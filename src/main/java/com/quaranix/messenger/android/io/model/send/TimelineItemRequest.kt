package com.quaranix.messenger.android.io.model.send

import kotlinx.serialization.Serializable

/** A new timeline post: written by [authorId] on the timeline of [recipientId]. */
@Serializable
data class TimelineItemRequest(
    val authorId: String,
    val recipientId: String,
    val text: String,
    val attachments: List<String> = emptyList(),
    val linkPreviewUrls: List<String> = emptyList(),
)
