package listutil

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import base.BaseListActivity

/** Shows [list] in the screen's adapter, observed from now on (earlier observers of it are dropped). */
fun <T : Any> BaseListActivity.refreshList(list: LiveData<PagedList<T>>) {
    list.removeObservers(this)
    @Suppress("UNCHECKED_CAST")
    val pagedAdapter = adapter as PagedListAdapter<T, *>
    list.observe(this) { pagedAdapter.submitList(it) }
}
