/*
 * Fetches like or reaction counts for every given article in one request, as the current user and
 * with the wiki-article target type.
 */
package app.ui.detail

import com.quaranix.messenger.android.io.api.ApiResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.model.receive.WikiArticleResponse

/** Fetches like counts (or reactions, depending on FF) for wiki articles. */
class WikiArticleReactionsFetcher(
    private val repository: WikiAppRepository,
    private val articles: List<WikiArticleResponse>,
) {
    suspend fun fetch(): ApiResponse<Map<String, LikeCountResponse>> {
        val targetType = TargetTypeEnum.WIKI_ARTICLE.value
        val userId = repository.prefsStorage.currentUserId()
        val wikiIds = articles.map { it.id }
        // Both branches return the same response type, keyed by article id, which
        // WikiLikeCountApplier copies onto the articles.
        return if (repository.featureManager.isReactionsEnabled()) {
            repository.api.getReactions(targetType, userId, wikiIds)
        } else {
            repository.api.getLikes(targetType, userId, wikiIds)
        }
    }
}
