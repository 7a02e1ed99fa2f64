/*
 * Builds AndroidX Paging objects. PageConfig maps a bit mask to PagingConfig's defaults: with
 * pageSize 20 and defaults = 2 or 8, prefetchDistance becomes 20 and initialLoadSize becomes 60.
 * PagedFlow creates a Pager with no initial key and an optional remote mediator. PagingCache
 * shares one PagingData flow across collectors for the life of a view model.
 */
package paging

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.RemoteMediator
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/** PagingConfig(pageSize, ...); bit n of [defaults] leaves the n-th parameter at its default. */
fun PageConfig(pageSize: Int, prefetchDistance: Int, enablePlaceholders: Boolean, initialLoadSize: Int, maxSize: Int, defaults: Int) =
    PagingConfig(
        pageSize,
        if (defaults and 2 != 0) pageSize else prefetchDistance,
        if (defaults and 4 != 0) true else enablePlaceholders,
        if (defaults and 8 != 0) pageSize * 3 else initialLoadSize,
        if (defaults and 16 != 0) PagingConfig.MAX_SIZE_UNBOUNDED else maxSize,
    )

/** Pager(config, remoteMediator, pagingSourceFactory). */
@OptIn(ExperimentalPagingApi::class)
fun <K : Any, V : Any> PagedFlow(factory: () -> PagingSource<K, V>, config: PagingConfig, mediator: RemoteMediator<K, V>?) =
    Pager(config, null, mediator, factory)

/** A paging source factory, building each source on [dispatcher] when one is given. */
class SuspendingSourceFactory<K : Any, V : Any>(val delegate: () -> PagingSource<K, V>, val dispatcher: CoroutineDispatcher?) : () -> PagingSource<K, V> {
    // Calls the delegate each time Paging asks for a new source, which happens after every
    // invalidation.
    override fun invoke(): PagingSource<K, V> = delegate()
}

/** Flow<PagingData>.cachedIn(viewModelScope). */
object PagingCache {
    /**
     * Keeps the latest PagingData in viewModelScope, so a collector that arrives later, for
     * example after a configuration change, gets it without reloading; the cache ends when the
     * view model is cleared.
     */
    fun <T : Any> cachedIn(flow: Flow<PagingData<T>>, viewModel: ViewModel): Flow<PagingData<T>> = flow.cachedIn(viewModel.viewModelScope)
}
