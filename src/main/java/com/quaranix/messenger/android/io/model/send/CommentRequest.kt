package com.quaranix.messenger.android.io.model.send

import kotlinx.serialization.Serializable

/** A new comment of the signed-in user on the item [targetId] of kind [targetType]. */
@Serializable
data class CommentRequest(
    val targetId: String,
    val targetType: String,
    val message: String,
)
