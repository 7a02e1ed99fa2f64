package search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * SearchActivity's state: the results its fragment lists (communities first, then pages; the
 * search itself runs per domain in app.dispatch.SearchViewModel) and the error shown when a found
 * community can't be opened.
 */
class SearchViewModel @Inject constructor() : ViewModel() {

    /** The results of the last search: communities first, then pages. */
    val searchState = MutableLiveData<List<Any>>(emptyList())

    /** Set when a found community can't be opened. */
    val communityAccessError = MutableLiveData<Throwable>()
}
