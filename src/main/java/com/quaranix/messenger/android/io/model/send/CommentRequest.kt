package com.quaranix.messenger.android.io.model.send

import kotlinx.serialization.Serializable

/** A new comment of the signed-in user on the item [targetId] of kind [targetType], with the uploaded files [attachments]. */
@Serializable
data class CommentRequest(
    val targetId: String,
    val targetType: String,
    val message: String,
    val attachments: List<String> = emptyList(),
)
