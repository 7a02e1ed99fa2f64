/*
 * Loads one tab's pages PAGE_SIZE at a time into pages, appending each batch. The Mutex runs loads
 * one after another, so nextPage and lastPageReached change under one load only. A failed load
 * posts to error and leaves nextPage unchanged, so the next call asks for the same page.
 */
package pages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaranix.messenger.android.io.model.receive.PageItemResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The pages of one tab (fragment argument [ARG_FILTER]), loaded page by page.
 */
class PagesViewModel @Inject constructor(
    val repository: PagesRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * A missing argument means ALL; a name that is not a PageFilter makes valueOf throw.
     */
    val filter: PageFilter = savedStateHandle.get<String>(ARG_FILTER)?.let { PageFilter.valueOf(it) } ?: PageFilter.ALL

    val pages = MutableLiveData<List<PageItemResponse>>(emptyList())
    val error = MutableLiveData<Throwable>()
    private var nextPage = 0
    private var lastPageReached = false
    private val loading = Mutex()

    init {
        // The first page starts loading as soon as the view model exists.
        viewModelScope.launch { loadMore() }
    }

    /** Appends the next page of the list, unless the last one was already loaded. */
    suspend fun loadMore() = loading.withLock {
        if (lastPageReached) return@withLock
        try {
            // If this throws, the counter and end-flag updates below are skipped.
            val loaded = withContext(Dispatchers.IO) { repository.pages(filter, nextPage, PAGE_SIZE) }
            nextPage++
            lastPageReached = loaded.size < PAGE_SIZE
            // Assigned on Main because LiveData.value may only be set on the main thread.
            withContext(Dispatchers.Main) { pages.value = pages.value.orEmpty() + loaded }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { error.value = e }
        }
    }

    companion object {
        const val ARG_FILTER = "pageFilter"
        const val PAGE_SIZE = 20
    }
}
