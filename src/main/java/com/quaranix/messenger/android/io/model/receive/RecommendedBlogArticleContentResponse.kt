package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.Serializable

/** A page of recommended blog articles. */
@Serializable
data class RecommendedBlogArticleContentResponse(
    val content: List<LatestBlogArticleResponse> = emptyList(),
)
