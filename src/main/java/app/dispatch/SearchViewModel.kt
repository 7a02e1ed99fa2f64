package app.dispatch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import app.comments.SubscriptionRepository
import app.community.CommunityRepository
import app.onboarding.ErrorViewModel
import com.quaranix.messenger.android.feature.search.SearchDomain

/**
 * The paged search of one [domain]: each new [query] pages its results from the domain's
 * repository (ActionDispatcher kind 0) into [results]; errors go to [errorViewModel].
 */
class SearchViewModel(
    val domain: SearchDomain,
    val searchRepository: SearchRepository,
    val errorViewModel: ErrorViewModel,
    private val filters: List<String> = emptyList(),
) : ViewModel() {

    /** The repositories the search reads, one per domain. */
    class SearchRepository(val communityRepository: CommunityRepository, val pageRepository: SubscriptionRepository)

    val query = MutableLiveData<String>()

    @Suppress("UNCHECKED_CAST")
    val results: LiveData<PagedList<Any>> = query.switchMap(ActionDispatcher(this, 0) as (String) -> LiveData<PagedList<Any>>)

    /** The filters the search adds to each request. */
    fun items(): List<String> = filters
}
