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
)
