package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.Serializable

@Serializable
data class ContactResponse(
    val id: String = "",
    val displayName: String? = null,
    val email: String? = null,
    val updatedId: Long = 0,
)
