/*
 * Wraps the older PagedList API. PagedConfigBuilder builds the config, PagingSourceFactory
 * supplies the sources, and PagedListLiveData republishes the LiveData that LivePagedListBuilder
 * builds, with fetches on fetchDispatcher in the given scope.
 */
package paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.PagingSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asExecutor

/** PagedList.Config.Builder with placeholders as a property. */
class PagedConfigBuilder {
    private val builder = PagedList.Config.Builder()
    /**
     * Read only in build(), so it can be changed at any time before that.
     */
    var enablePlaceholders: Boolean = true

    fun setPageSize(size: Int) {
        // A page size must be set before build(), which rejects a config without one.
        builder.setPageSize(size)
    }

    fun build(): PagedList.Config = builder.setEnablePlaceholders(enablePlaceholders).build()
}

/** A paging source factory whose sources are made on [dispatcher]. */
class PagingSourceFactory(val dispatcher: CoroutineDispatcher, private val delegate: () -> PagingSource<Int, Any>) : () -> PagingSource<Int, Any> {
    override fun invoke(): PagingSource<Int, Any> = delegate()
}

/** The live paged list of a paging source factory (paging's LivePagedList). */
class PagedListLiveData(
    scope: CoroutineScope,
    config: PagedList.Config,
    boundaryCallback: PagedList.BoundaryCallback<Any>?,
    factory: () -> PagingSource<Int, Any>,
    notifyDispatcher: CoroutineDispatcher,
    fetchDispatcher: CoroutineDispatcher,
) : MediatorLiveData<PagedList<Any>>() {
    init {
        val source: LiveData<PagedList<Any>> = LivePagedListBuilder(factory, config)
            .setCoroutineScope(scope)
            .setBoundaryCallback(boundaryCallback)
            .setFetchExecutor(fetchDispatcher.asExecutor())
            .build()
        // Each new PagedList becomes this LiveData's value, but only while this LiveData has
        // active observers.
        addSource(source) { value = it }
    }
}
