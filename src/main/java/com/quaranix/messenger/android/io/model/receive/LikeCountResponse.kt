/*
 * Like count with the sender's own like and reaction; zero, false and null by default.
 */
package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.Serializable

@Serializable
data class LikeCountResponse(
    val count: Int = 0,
    val likedBySender: Boolean = false,
    val senderReaction: String? = null,
)
