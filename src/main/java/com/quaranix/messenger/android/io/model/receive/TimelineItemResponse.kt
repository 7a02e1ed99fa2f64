package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.Serializable

/** One item of a timeline: a post with its author, text, attachments and social counts. */
@Serializable
data class TimelineItemResponse(
    val id: String = "",
    val type: String = "POST",
    val authorId: String? = null,
    val authorName: String? = null,
    val recipientId: String? = null,
    val text: String? = null,
    val created: Long = 0,
    val attachments: List<String> = emptyList(),
    val linkPreviewUrls: List<String> = emptyList(),
    val likeCount: LikeCountResponse? = null,
    val commentCount: Int = 0,
)
