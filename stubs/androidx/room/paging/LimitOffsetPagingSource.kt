// Stand-in for androidx.room:room-paging's LimitOffsetPagingSource, which the Maven registry here
// does not serve: pages a query by LIMIT/OFFSET, counting its rows first, and invalidates itself
// when one of its tables changes.
package androidx.room.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job

abstract class LimitOffsetPagingSource<Value : Any>(
    val sourceQuery: RoomRawQuery,
    val db: RoomDatabase,
    vararg tables: String,
) : PagingSource<Int, Value>() {

    /** room-paging's own paging of the query, which the app carries (app.paging.ContactsPager). */
    private val pager = app.paging.ContactsPager(sourceQuery, db) { query, count -> convertRows(query, count) }

    /** The query's row count, -1 until the first load counted it. */
    val itemCount: Int get() = pager.pageCount.get()

    private val registered = AtomicBoolean(false)

    private val observer = object : InvalidationTracker.Observer(arrayOf(*tables)) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    override val jumpingSupported: Boolean get() = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> {
        if (registered.compareAndSet(false, true)) {
            db.invalidationTracker.addWeakObserver(observer)
            pager.job = Job().apply { invokeOnCompletion { db.invalidationTracker.removeObserver(observer) } }
            registerInvalidatedCallback { app.paging.SwitchingAction(pager, 0).invoke() }
        }
        val result = pager.load(params)
        if (invalid) return LoadResult.Invalid()
        @Suppress("UNCHECKED_CAST")
        return result as LoadResult<Int, Value>
    }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    protected open suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Value> =
        throw UnsupportedOperationException("convertRows")
}
