package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.Serializable

@Serializable
data class CommentResponse(
    val id: String = "",
    val targetId: String? = null,
    val targetType: String? = null,
    val authorId: String? = null,
    val message: String? = null,
    val created: Long = 0,
    val authorName: String? = null,
    val replyCount: Int? = null,
    /** Kept here only: a reply of the user that was not sent. */
    val failed: Boolean = false,
    /** The files attached to the comment. */
    val attachments: List<FileUploadResponse>? = null,
    val author: app.model.SenderItemResponse? = null,
)
