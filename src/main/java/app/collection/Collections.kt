package app.collection

import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.runBlocking

/** A list loaded by pages from [source] (the term, the offset, the size), with its paging config. */
interface SuspendableCollection {
    val source: suspend (String, Int, Int) -> List<Any>
    val config: PagedList.Config
    val context: CoroutineContext
}

/** The pages of [collection]'s list for [term], each loaded in [context]. */
class CollectionPage(
    val source: suspend (String, Int, Int) -> List<Any>,
    val term: String,
    val config: PagedList.Config,
    val context: CoroutineContext,
    val collection: SuspendableCollection,
) : PositionalDataSource<Any>() {

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Any>) {
        callback.onResult(load(0, params.requestedLoadSize), 0)
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Any>) {
        callback.onResult(load(params.startPosition, params.loadSize))
    }

    private fun load(offset: Int, size: Int): List<Any> = runBlocking(context) { source(term, offset, size) }
}
