package app.data.model

import com.quaranix.messenger.android.io.model.receive.TargetResponse

/** Where a link of a blog article widget leads (the article, its app, its sender). */
typealias ArticleTarget = TargetResponse

/** A row of `latest_blog_article`: one article shown by a blog article widget. */
data class LatestBlogArticle(
    val articleId: String,
    val widgetId: String,
    val title: String,
    val senderName: String,
    val publishDate: Long?,
    val published: Long?,
    val created: Long?,
    val modified: Long?,
    val teaserImageWideFileId: String?,
    val teaserImageWideSenderId: String?,
    val appDisplayName: String?,
    val articleTarget: ArticleTarget,
    val appTarget: ArticleTarget,
    val senderTarget: ArticleTarget,
    val teaserText: String?,
)
