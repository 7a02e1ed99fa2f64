/*
 * Launchpad categories holding their links; each link may point back through categoryId.
 */
package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.Serializable

/**
 * name is a var, so it can change after decoding.
 */
@Serializable
data class LaunchpadCategoriesResponse(
    val id: String = "",
    var name: String? = null,
    val links: List<LaunchpadLinkResponse> = emptyList(),
)

@Serializable
data class LaunchpadLinkResponse(
    val id: String = "",
    val name: String? = null,
    val url: String? = null,
    val categoryId: String? = null,
)
