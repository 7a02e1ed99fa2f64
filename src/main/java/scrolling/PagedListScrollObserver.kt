package scrolling

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Hands each paged list of [liveData] to the [recyclerView]'s paged adapter while [fragment]'s
 * view lives; a list that grew while the last row was in view scrolls on to its new last row.
 */
class PagedListScrollObserver(fragment: Fragment, private val recyclerView: RecyclerView, liveData: LiveData<PagedList<*>>) {
    init {
        liveData.observe(fragment.viewLifecycleOwner) { list ->
            @Suppress("UNCHECKED_CAST")
            val adapter = recyclerView.adapter as? PagedListAdapter<Any, *> ?: return@observe
            val before = adapter.itemCount
            val last = (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: RecyclerView.NO_POSITION
            @Suppress("UNCHECKED_CAST")
            adapter.submitList(list as PagedList<Any>?) {
                val size = adapter.itemCount
                if (size > before && before > 0 && last >= before - 1) recyclerView.scrollToPosition(size - 1)
            }
        }
    }
}
