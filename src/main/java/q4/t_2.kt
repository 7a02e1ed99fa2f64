package q4

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.search.ui.SearchResultsAdapter

/** paging's AsyncPagingDataDiffer (paging-runtime). */
typealias t_2 = androidx.paging.AsyncPagingDataDiffer<Any>

/**
 * PagingDataAdapter's load-state listener: past the first state it sees, the first finished
 * refresh lets the list restore its scroll state, and the listener removes itself.
 */
class G1_2(private val adapter: SearchResultsAdapter) : (CombinedLoadStates) -> Unit {
    private var ignoreNextEvent = true

    override fun invoke(loadStates: CombinedLoadStates) {
        if (ignoreNextEvent) {
            ignoreNextEvent = false
        } else if (loadStates.source.refresh is LoadState.NotLoading) {
            SearchResultsAdapter.allowScrollOnce(adapter)
            adapter.pager.removeLoadStateListener(this)
        }
    }
}
