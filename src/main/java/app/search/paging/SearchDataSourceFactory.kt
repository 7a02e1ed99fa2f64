package app.search.paging

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import app.comments.SubscriptionRepository
import app.community.CommunityRepository
import app.onboarding.ErrorViewModel
import items.CommunityItem
import items.PageItem
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException

/**
 * Pages of the search for [query]: communities when [repository] is a CommunityRepository, pages
 * when it is the SubscriptionRepository; [filters] are added to the request. A failed page goes to
 * [errors] and ends the list.
 */
class SearchDataSourceFactory(
    private val query: String,
    private val repository: Any,
    private val filters: List<*>?,
    private val errors: ErrorViewModel,
) : DataSource.Factory<Int, Any>() {

    override fun create(): DataSource<Int, Any> = object : PageKeyedDataSource<Int, Any>() {
        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Any>) {
            load(0)?.let { callback.onResult(it, null, if (it.isEmpty()) null else 1) }
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {}

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
            load(params.key)?.let { callback.onResult(it, if (it.isEmpty()) null else params.key + 1) }
        }
    }

    private fun load(page: Int): List<Any>? = try {
        val filter = filters?.joinToString("&")
        when (repository) {
            is CommunityRepository -> {
                val response = repository.api.getCommunityFeed(page, null, "displayName.sort", PAGE_SIZE, "",
                    "displayName,description", filter, "*", true, query).execute()
                if (!response.isSuccessful) throw HttpException(response)
                response.body()!!.content.map { CommunityItem(it.id, it.displayName ?: it.id, it.description) }
            }
            else -> {
                val response = runBlocking {
                    (repository as SubscriptionRepository).apiInterface.getPageFeed(query, page, PAGE_SIZE, filter.orEmpty(), "*", "displayNameSort.en")
                }
                if (!response.isSuccessful) throw HttpException(response)
                response.body()!!.content.map { PageItem(it.id, it.displayName ?: it.id, it.subscriberCount ?: 0) }
            }
        }
    } catch (e: Exception) {
        errors.handleError(e)
        null
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
