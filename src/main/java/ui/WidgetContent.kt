/*
 * Lists the content of each widget kind, one data class apiece, with only the fields that kind
 * shows. A nullable article or file lets a widget have nothing loaded. Fields held as LiveData
 * carry text that can change after the content is built.
 */
package ui

import androidx.lifecycle.LiveData
import app.data.model.LatestBlogArticle
import app.data.model.PollAnswer
import com.quaranix.messenger.android.io.persistence.data.WikiArticleWidget
import persistence.LatestFiles

/** What a widget shows, loaded from the memory database (WidgetRepository.buildWidgetContent). */
sealed class WidgetContent {
    data class BlogArticles(val articles: List<LatestBlogArticle>) : WidgetContent()
    data class BlogArticle(val article: LatestBlogArticle?) : WidgetContent()
    data class WikiArticle(val article: WikiArticleWidget?) : WidgetContent()
    data class LatestWikiArticles(val articles: List<WikiArticleWidget>) : WidgetContent()
    data class Video(val thumbnailUrl: String?) : WidgetContent()
    /**
     * The field type is written as persistence.LatestFiles because this nested class has the same
     * name and would otherwise shadow the import.
     */
    data class LatestFiles(val latestFiles: persistence.LatestFiles?) : WidgetContent()

    /**
     * The email and phone labels are required even when the email or every phone number is null.
     */
    data class UserProfile(
        val userId: String,
        val position: String?,
        val avatarImageId: String?,
        val photoId: String?,
        val photoType: String?,
        val email: String?,
        val businessPhoneNumber: String?,
        val mobilePhoneNumber: String?,
        val homePhoneNumber: String?,
        val title: LiveData<String>,
        val emailLabel: String,
        val phoneLabel: String,
        val isActive: Boolean,
    ) : WidgetContent()

    /**
     * Every field but id may be null, so code that shows a file must handle a missing name, type,
     * date or author.
     */
    data class File(
        val id: String,
        val parentId: String?,
        val displayName: String?,
        val contentType: String?,
        val modified: Long?,
        val authorName: String?,
        val sender: String?,
    ) : WidgetContent()

    data class Poll(val totalVotes: Int, val isMaxAnswersReached: Boolean, val answers: List<PollAnswer>) : WidgetContent()
    data class Plugin(val id: String, val url: String, val height: Int?, val origin: List<String>) : WidgetContent()

    /**
     * Greeting is LiveData, so it can change while the other title fields stay fixed.
     */
    data class Title(
        val userId: String?,
        val displayName: String?,
        val greeting: LiveData<String>,
        val resourceId: String?,
        val resourceTitle: String?,
    ) : WidgetContent()
}
