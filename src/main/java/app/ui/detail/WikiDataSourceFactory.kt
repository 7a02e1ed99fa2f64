/*
 * A paging factory that loads the app's latest wiki articles in a single request of the requested
 * size. Before the articles are turned into WikiArticle rows, their like counts are fetched and
 * applied. loadBefore and loadAfter always return empty lists, and loadInitial passes null keys,
 * so the list never pages further.
 */
package app.ui.detail

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import com.quaranix.messenger.android.io.model.receive.WikiArticleResponse
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import kotlinx.coroutines.runBlocking

/**
 * The articles of wiki app [appId] (of sender [senderId]) for a paged list: the server's latest
 * articles of the app, each with its like count. The server answers one page, so no page follows.
 */
class WikiDataSourceFactory(
    val repository: WikiAppRepository,
    val appId: String?,
    val senderId: String,
    val articleId: String?,
    val isChildList: Boolean,
) : DataSource.Factory<Int, WikiArticle>() {

    override fun create(): DataSource<Int, WikiArticle> = object : PageKeyedDataSource<Int, WikiArticle>() {
        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, WikiArticle>) {
            // Null previous and next keys tell the paged list that nothing exists before or after
            // this page.
            callback.onResult(load(params.requestedLoadSize), null, null)
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, WikiArticle>) = callback.onResult(emptyList(), null)

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, WikiArticle>) = callback.onResult(emptyList(), null)
    }

    /**
     * runBlocking holds the calling thread until the request, the reaction fetch and the mapping
     * have all finished.
     */
    private fun load(size: Int): List<WikiArticle> = runBlocking(repository.coroutineContext) {
        // isLoading stays true for the whole load; the finally block clears it even when the load
        // fails.
        repository.isLoading = true
        try {
            val response = repository.api.getLatestWikiArticles(appId, size)
            // A null body is treated as an empty list.
            val articles = response.body().orEmpty()
            // Reactions are fetched only when there are articles, so an empty page makes no second
            // call.
            if (articles.isNotEmpty()) WikiLikeCountApplier(articles).applyLikeCounts(WikiArticleReactionsFetcher(repository, articles).fetch())
            articles.map { it.toWikiArticle() }
        } catch (ex: Exception) {
            // A failure is passed to the error handler and gives an empty page instead of an
            // exception.
            repository.errorHandler.handleError(ex)
            emptyList()
        } finally {
            repository.isLoading = false
        }
    }

    /**
     * Uses this factory's senderId and appId for every article, and leaves the fifth field null.
     */
    private fun WikiArticleResponse.toWikiArticle() = WikiArticle(id, title, senderId, appId, null, likeCountResponse)
}
