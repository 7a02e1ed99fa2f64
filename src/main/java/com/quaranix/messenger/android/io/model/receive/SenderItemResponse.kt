package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.Serializable

@Serializable
data class SenderItemResponse(
    val id: String = "",
    val slug: String? = null,
    val displayName: String? = null,
)
