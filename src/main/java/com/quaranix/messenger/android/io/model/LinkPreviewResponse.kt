package com.quaranix.messenger.android.io.model

import kotlinx.serialization.Serializable

/** Preview of one link (same shape as app.model.LinkPreviewResponse). */
@Serializable
data class LinkPreviewResponse(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val url: String? = null,
    val tld: String? = null,
    val internal: Boolean? = null,
    val senderId: String? = null,
    val imageBlobUid: String? = null,
    val contentType: String? = null,
    val name: String? = null,
    val imageUrl: String? = null,
    val thumbnailUrl: String? = null,
    val iconUrl: String? = null,
    val type: String? = null,
    val position: Int? = 0,
)
