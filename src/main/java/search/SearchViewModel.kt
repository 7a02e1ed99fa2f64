package search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import items.CommunityItem
import items.PageItem
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * The search screen: communities and pages whose name or description hold the term.
 */
class SearchViewModel @Inject constructor(val api: CoyoApiInterface) : ViewModel() {

    /** The results of the last search: communities first, then pages. */
    val searchState = MutableLiveData<List<Any>>(emptyList())

    /** Set when a found community can't be opened or the search failed. */
    val communityAccessError = MutableLiveData<Throwable>()

    private var running: Job? = null

    fun search(term: String) {
        running?.cancel()
        if (term.isBlank()) {
            searchState.value = emptyList()
            return
        }
        running = viewModelScope.launch {
            try {
                val found = withContext(Dispatchers.IO) {
                    val communities = api.getCommunityFeed(0, null, "displayName.sort,ASC", PAGE_SIZE, "", "displayName,description", null, "", false, term).execute()
                    if (!communities.isSuccessful) throw HttpException(communities)
                    val pages = api.getPageFeed(term, 0, PAGE_SIZE, "", "*", "displayNameSort.en")
                    if (!pages.isSuccessful) throw HttpException(pages)
                    communities.body()!!.content.map { CommunityItem(it.id, it.displayName ?: it.id, it.description) } +
                        pages.body()!!.content.map { PageItem(it.id, it.displayName ?: it.id, it.subscriberCount ?: 0) }
                }
                searchState.value = found
            } catch (e: Exception) {
                communityAccessError.value = e
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
