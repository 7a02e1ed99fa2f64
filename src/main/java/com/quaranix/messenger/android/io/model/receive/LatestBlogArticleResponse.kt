/*
 * Latest blog article teaser; only id is non-null, empty by default, and publishDate stays null
 * when not sent.
 */
package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.Serializable

@Serializable
data class LatestBlogArticleResponse(
    val id: String = "",
    val title: String? = null,
    val teaserText: String? = null,
    val teaserImageUrl: String? = null,
    val publishDate: Long? = null,
    val senderId: String? = null,
    val appId: String? = null,
    val slug: String? = null,
)
