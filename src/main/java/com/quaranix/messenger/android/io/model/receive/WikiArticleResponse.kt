package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.Serializable

@Serializable
data class WikiArticleResponse(
    val id: String = "",
    val title: String? = null,
    val senderId: String? = null,
    val appId: String? = null,
    var likeCountResponse: LikeCountResponse? = null,
    /** Last change (ms) and author, as a wiki article widget shows them. */
    val modified: Long? = null,
    val authorId: String? = null,
    val authorName: String? = null,
)
