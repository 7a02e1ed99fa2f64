/*
 * Hero teaser fields, all optional and null when left out.
 */
package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.Serializable

@Serializable
data class HeroTeaserResponse(
    val topic: String? = null,
    val title: String? = null,
    val imageUrl: String? = null,
)
