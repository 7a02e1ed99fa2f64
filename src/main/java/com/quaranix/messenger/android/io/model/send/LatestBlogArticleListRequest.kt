package com.quaranix.messenger.android.io.model.send

import kotlinx.serialization.Serializable

/** Filter for the latest blog articles of the apps in [appIds]. */
@Serializable
data class LatestBlogArticleListRequest(
    val appIds: List<String> = emptyList(),
    val postType: String? = null,
    val sort: String? = null,
    val period: String? = null,
    val journal: String? = null,
    val apiSource: String? = null,
)
