package app.paging

import androidx.paging.PagingSource
import androidx.room.PooledConnection
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.useReaderConnection
import java.util.concurrent.atomic.AtomicInteger
import loading.PageRequest

/**
 * room-paging's limit/offset paging of one query ([state]) of [db]: [pageCount] is the query's row
 * count once the first load counted it (-1 before), [converter] reads the rows of a page query.
 */
class ContactsPager(
    val state: RoomRawQuery,
    val db: RoomDatabase,
    val converter: suspend (RoomRawQuery, Int) -> List<Any>,
) {
    val pageCount = AtomicInteger(-1)

    /** The paging source's watch of its tables; cancelled (SwitchingAction 0) once the source is invalid. */
    var job: kotlinx.coroutines.Job? = null

    /** The first load: the count and the first page, read in one deferred transaction. */
    suspend fun initialLoad(params: PageRequest): PagingSource.LoadResult<Int, Any> {
        @Suppress("UNCHECKED_CAST")
        return db.useReaderConnection { LoadPagesContinuation(this, params).invoke(it) } as PagingSource.LoadResult<Int, Any>
    }

    /** A later load, with the count of the first. */
    suspend fun load(params: PageRequest): PagingSource.LoadResult<Int, Any> {
        val count = pageCount.get()
        return if (count < 0) initialLoad(params) else queryPage(params, state, count, converter)
    }
}

/**
 * One page of [query] ([count] rows in all) from the position [params] asks for; the keys are
 * row offsets.
 */
suspend fun queryPage(
    params: PageRequest,
    query: RoomRawQuery,
    count: Int,
    converter: suspend (RoomRawQuery, Int) -> List<Any>,
): PagingSource.LoadResult<Int, Any> {
    val key = params.key ?: 0
    val (limit, offset) = when (params) {
        is PagingSource.LoadParams.Prepend -> minOf(key, params.loadSize) to maxOf(0, key - params.loadSize)
        is PagingSource.LoadParams.Append -> params.loadSize to key
        is PagingSource.LoadParams.Refresh ->
            if (key >= count) params.loadSize to maxOf(0, count - params.loadSize) else params.loadSize to key
    }
    val arguments = query.sql.count { it == '?' }
    val pageQuery = RoomRawQuery("SELECT * FROM ( ${query.sql} ) LIMIT ? OFFSET ?") { statement ->
        query.getBindingFunction().invoke(statement)
        statement.bindLong(arguments + 1, limit.toLong())
        statement.bindLong(arguments + 2, offset.toLong())
    }
    val data = converter(pageQuery, count)
    val next = offset + data.size
    return PagingSource.LoadResult.Page(
        data = data,
        prevKey = if (offset <= 0 || data.isEmpty()) null else offset,
        nextKey = if (data.isEmpty() || next >= count) null else next,
        itemsBefore = offset,
        itemsAfter = maxOf(0, count - next),
    )
}

/** A read on one of the database's pooled connections. */
internal suspend fun <R> RoomDatabase.useConnection(block: suspend (PooledConnection) -> R): R = useReaderConnection { block(it) }

/** The number of rows [sql] counts, with the arguments of [query] bound. */
internal suspend fun PooledConnection.queryCount(sql: String, query: RoomRawQuery): Int = usePrepared(sql) { statement ->
    query.getBindingFunction().invoke(statement)
    if (statement.step()) statement.getLong(0).toInt() else 0
}
