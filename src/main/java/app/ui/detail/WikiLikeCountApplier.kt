package app.ui.detail

import androidx.datastore.preferences.protobuf.j0

import com.quaranix.messenger.android.io.api.ApiResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.WikiArticleResponse

/** Copies fetched like counts into the in-memory article list. */
class WikiLikeCountApplier(private val articles: List<WikiArticleResponse>) {
    fun applyLikeCounts(
        response: ApiResponse<Map<String, LikeCountResponse>>,
    ): Map<String, LikeCountResponse>? {
        // The cast is unchecked; if it yields null, no article is touched and null is returned.
        val counts = j0.q(response) as Map<String, LikeCountResponse>?
        counts?.forEach { (wikiId, likeCount) ->
            articles.firstOrNull { it.id == wikiId }?.likeCountResponse = likeCount
        }
        return counts
    }
}
