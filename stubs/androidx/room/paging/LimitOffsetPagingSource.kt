// Stand-in for androidx.room:room-paging's LimitOffsetPagingSource, which the Maven registry here
// does not serve: pages a query by LIMIT/OFFSET, counting its rows first, and invalidates itself
// when one of its tables changes.
package androidx.room.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.util.performSuspending
import java.util.concurrent.atomic.AtomicBoolean

abstract class LimitOffsetPagingSource<Value : Any>(
    val sourceQuery: RoomRawQuery,
    val db: RoomDatabase,
    vararg tables: String,
) : PagingSource<Int, Value>() {

    var itemCount: Int = -1
        private set

    private val registered = AtomicBoolean(false)

    private val observer = object : InvalidationTracker.Observer(arrayOf(*tables)) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    override val jumpingSupported: Boolean get() = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> {
        if (registered.compareAndSet(false, true)) {
            db.invalidationTracker.addWeakObserver(observer)
            registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
        }
        val count = performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )").use { statement ->
                sourceQuery.getBindingFunction().invoke(statement)
                if (statement.step()) statement.getLong(0).toInt() else 0
            }
        }
        itemCount = count
        val key = params.key ?: 0
        val (limit, offset) = when (params) {
            is LoadParams.Prepend -> minOf(key, params.loadSize) to maxOf(0, key - params.loadSize)
            is LoadParams.Append -> params.loadSize to key
            is LoadParams.Refresh ->
                if (key >= count) params.loadSize to maxOf(0, count - params.loadSize) else params.loadSize to key
        }
        val arguments = sourceQuery.sql.count { it == '?' }
        val query = RoomRawQuery("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?") { statement ->
            sourceQuery.getBindingFunction().invoke(statement)
            statement.bindLong(arguments + 1, limit.toLong())
            statement.bindLong(arguments + 2, offset.toLong())
        }
        val data = convertRows(query, count)
        if (invalid) return LoadResult.Invalid()
        val next = offset + data.size
        return LoadResult.Page(
            data = data,
            prevKey = if (offset <= 0 || data.isEmpty()) null else offset,
            nextKey = if (data.isEmpty() || next >= count) null else next,
            itemsBefore = offset,
            itemsAfter = maxOf(0, count - next),
        )
    }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    protected open suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Value> =
        throw UnsupportedOperationException("convertRows")
}
