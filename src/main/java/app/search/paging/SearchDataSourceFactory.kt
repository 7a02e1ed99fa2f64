package app.search.paging

import androidx.paging.DataSource
import app.comments.SearchPageDataSource
import app.comments.SubscriptionRepository
import app.community.CommunityRepository
import app.onboarding.ErrorViewModel

/**
 * Pages of the search for [query]: communities when [repository] is a CommunityRepository, pages
 * when it is the SubscriptionRepository, each through a new SearchPageDataSource.
 */
class SearchDataSourceFactory(
    private val query: String,
    private val repository: Any,
    private val filters: List<*>?,
    private val errors: ErrorViewModel,
) : DataSource.Factory<Any, Any>() {

    override fun create(): DataSource<Any, Any> = when (repository) {
        is CommunityRepository -> SearchPageDataSource(query, repository, filters, errors)
        else -> SearchPageDataSource(query, repository as SubscriptionRepository, filters, errors)
    }
}
