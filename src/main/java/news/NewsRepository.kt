package news

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.LatestBlogArticleResponse
import javax.inject.Inject

/** News articles of the workspace (the server's blog articles), read by id or slug. */
class NewsRepository @Inject constructor(val api: CoyoApiInterface) {
    /** The article [id], or null when the server has none. */
    suspend fun article(id: String): LatestBlogArticleResponse? {
        val response = api.getBlogArticleForWidget(id)
        return if (response.isSuccessful) response.body() else null
    }
}
