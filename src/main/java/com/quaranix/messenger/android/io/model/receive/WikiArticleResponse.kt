package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.Serializable

@Serializable
data class WikiArticleResponse(
    val id: String = "",
    val title: String? = null,
    val senderId: String? = null,
    val appId: String? = null,
    var likeCountResponse: LikeCountResponse? = null,
)
