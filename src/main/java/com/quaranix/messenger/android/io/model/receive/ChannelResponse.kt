/*
 * Channel and member records; every field has a default, so a body missing any key still decodes.
 */
package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.Serializable

@Serializable
data class ChannelResponse(
    val id: String = "",
    val name: String? = null,
    val type: String? = null,
    val blocked: Boolean = false,
    val updatedId: Long = 0,
    val members: List<ChannelMemberResponse>? = null,
    val created: Long = 0,
)

/**
 * A member is active and not left unless the body says otherwise.
 */
@Serializable
data class ChannelMemberResponse(
    val user: ContactResponse = ContactResponse(),
    val isActive: Boolean = true,
    val isLeft: Boolean = false,
)
