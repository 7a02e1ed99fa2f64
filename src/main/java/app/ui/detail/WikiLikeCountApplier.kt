package app.ui.detail

import com.quaranix.messenger.android.io.api.ApiResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.WikiArticleResponse

/** Copies fetched like counts into the in-memory article list. */
class WikiLikeCountApplier(private val articles: List<WikiArticleResponse>) {
    fun applyLikeCounts(
        response: ApiResponse<Map<String, LikeCountResponse>>,
    ): Map<String, LikeCountResponse>? {
        // A response without a body touches no article and returns null.
        val counts = response.body()
        counts?.forEach { (wikiId, likeCount) ->
            articles.firstOrNull { it.id == wikiId }?.likeCountResponse = likeCount
        }
        return counts
    }
}
