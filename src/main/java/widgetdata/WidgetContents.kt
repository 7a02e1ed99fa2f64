package widgetdata

import com.quaranix.messenger.android.io.persistence.data.WikiArticleWidget
import persistence.LatestFiles

/** The latest files of a latest-files widget's app ([data] null when they can't be had). */
data class LatestFilesContent(val data: LatestFiles?)

/** The latest articles of a wiki widget's wiki. */
data class LatestWikiArticlesContent(val articles: List<WikiArticleWidget>)

/** The article a wiki article widget shows, null when it can't be had. */
data class WikiArticleContent(val article: WikiArticle?)

/** A wiki article ([fileId]) of the wiki app [wikiId], with its author ([senderKey], [senderName]). */
data class WikiArticle(
    val wikiId: String?,
    val fileId: String,
    val title: String?,
    val modified: Long?,
    val senderName: String?,
    val senderKey: String?,
    val clientId: String?,
    val meContactId: String?,
)

/** The file a single-file widget shows: its name, last change and where it lies ([origin], HTML). */
data class SingleFileContent(val id: String, val senderId: String?, val fileName: String, val timestamp: Long, val origin: String?)
