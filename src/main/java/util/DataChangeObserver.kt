package util

import androidx.recyclerview.widget.RecyclerView
import app.search.ui.SearchResultsAdapter

/**
 * Kind 4 (PagingDataAdapter's observer): the first rows inserted let the list restore its scroll
 * state; the observer then unregisters itself.
 */
class DataChangeObserver(private val adapter: SearchResultsAdapter, val kind: Int) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        SearchResultsAdapter.allowScrollOnce(adapter)
        adapter.unregisterAdapterDataObserver(this)
    }
}
