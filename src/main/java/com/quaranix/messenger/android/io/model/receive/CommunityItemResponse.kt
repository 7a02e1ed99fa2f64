/*
 * Short community record; fields other than id stay null when absent.
 */
package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.Serializable

@Serializable
data class CommunityItemResponse(
    val id: String = "",
    val displayName: String? = null,
    val description: String? = null,
    val slug: String? = null,
)
