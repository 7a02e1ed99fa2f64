package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.Serializable

@Serializable
data class PageItemResponse(
    val id: String = "",
    val displayName: String? = null,
    val slug: String? = null,
    val subscriberCount: Int? = null,
)
