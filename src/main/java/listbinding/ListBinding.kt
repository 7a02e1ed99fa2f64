package listbinding

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView

/** While [fragment]'s view lives, a list of [liveData] that grew scrolls this list to its end. */
fun RecyclerView.bind(fragment: Fragment, liveData: LiveData<PagedList<*>>) {
    var size = 0
    liveData.observe(fragment.viewLifecycleOwner) { list ->
        val grew = list != null && list.size > size && size > 0
        size = list?.size ?: 0
        if (grew) post { adapter?.let { scrollToPosition(it.itemCount - 1) } }
    }
}
