/*
 * Collects a Flow<PagingData> into Compose state; unlike paging-compose, get returns null past the
 * end instead of throwing, and loadState, refresh and retry are absent.
 */
package pagingcompose

// Stand-in for paging-compose (collectAsLazyPagingItems / LazyPagingItems), which the registry does not serve.

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import composeutil.ComposeHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/** The pages of a Flow<PagingData> as Compose state: [get] reads an item and asks for more near the end. */
class PagingItems<T : Any>(private val flow: Flow<PagingData<T>>) {
    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            items = snapshot().items
        }
    }

    var items: List<T> by mutableStateOf(emptyList())
        private set

    val itemCount: Int get() = items.size

    operator fun get(index: Int): T? {
        if (index < presenter.size) presenter[index]
        return items.getOrNull(index)
    }

    suspend fun collect() = flow.collectLatest { presenter.collectFrom(it) }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun collect(flow: Flow<*>, composer: Composer): PagingItems<Any> = ComposeHelpers.call(composer) {
            val items = remember(flow) { PagingItems(flow as Flow<PagingData<Any>>) }
            LaunchedEffect(items) { items.collect() }
            items
        }
    }
}
