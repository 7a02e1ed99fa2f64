package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.Serializable

/** A community as the communities calls return it (list, details, join, leave, follow). */
@Serializable
data class CommunityResponse(
    val id: String = "",
    val slug: String? = null,
    val displayName: String = "",
    val description: String? = null,
    val color: String = "",
    val visibility: String = "PUBLIC",
    val membershipStatus: String = "NONE",
    val subscribed: Boolean = false,
    val memberCount: Int = 0,
)
