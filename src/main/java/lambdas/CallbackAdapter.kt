package lambdas

import androidx.paging.DataSource
import androidx.paging.PagingSource
import kotlinx.coroutines.CoroutineDispatcher

/** Builds a paging source from a data source factory, loading on [dispatcher] (paging's asPagingSourceFactory). */
class CallbackAdapter(private val kind: Int, private val dispatcher: CoroutineDispatcher, private val factory: DataSource.Factory<Int, *>) :
    () -> PagingSource<Int, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): PagingSource<Int, Any> = (factory as DataSource.Factory<Int, Any>).asPagingSourceFactory(dispatcher).invoke()
}
