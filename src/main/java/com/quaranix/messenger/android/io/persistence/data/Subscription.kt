package com.quaranix.messenger.android.io.persistence.data

import kotlinx.serialization.Serializable

/** A subscription of the user to a sender (a page: sender and page are the same id). */
@Serializable
data class Subscription(
    val senderId: String,
    val pageId: String? = null,
    val senderType: String? = null,
    val autoSubscribe: Boolean = false,
)
