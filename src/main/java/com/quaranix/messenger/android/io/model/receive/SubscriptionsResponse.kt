/*
 * Decodes one subscribed sender; every field has a default, so absent keys still decode.
 */
package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionsResponse(
    val senderId: String = "",
    val senderType: String? = null,
    val autoSubscribe: Boolean = false,
)
