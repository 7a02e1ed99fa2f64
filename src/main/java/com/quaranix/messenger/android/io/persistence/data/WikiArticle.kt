package com.quaranix.messenger.android.io.persistence.data

import kotlinx.serialization.Serializable

/** A row of `wiki_articles`: a wiki article of a wiki app. */
@Serializable
data class WikiArticle(
    val id: String,
    val title: String? = null,
    val senderId: String? = null,
    val appId: String? = null,
)
