package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import kotlinx.serialization.Serializable

/** An article of a wiki app as the article list shows it; [wikiArticles] counts its child articles. */
@Serializable
data class WikiArticle(
    val id: String = "",
    val title: String? = null,
    val senderId: String? = null,
    val appId: String? = null,
    val wikiArticles: Int? = null,
    val likeCount: LikeCountResponse? = null,
    val commentCount: Int? = null,
    val modified: Long? = null,
    val author: app.model.SenderItemResponse? = null,
    val permissions: com.quaranix.messenger.android.io.model.receive.TimelineItemPermissionsResponse? = null,
    val revisionNumber: Int? = null,
)
