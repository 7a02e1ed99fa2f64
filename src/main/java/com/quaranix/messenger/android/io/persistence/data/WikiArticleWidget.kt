package com.quaranix.messenger.android.io.persistence.data

/** A row of `wiki_article_widget`: a wiki article shown by a wiki widget ([widgetId]). */
data class WikiArticleWidget(
    val id: String,
    val widgetId: String,
    val title: String? = null,
    val senderId: String? = null,
    val appId: String? = null,
    /** Last change (ms) and author, as the wiki article widget shows them (not stored). */
    val modified: Long? = null,
    val authorName: String? = null,
    val authorId: String? = null,
)
