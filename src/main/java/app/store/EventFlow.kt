package app.store

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import app.data.model.EventEntity

class EventFlow(
    val sourceQuery: RoomRawQuery,
    val dao: EventDao,
    val db: RoomDatabase,
    tables: Array<String>,
    val kind: Int,
) : PagingSource<Int, EventEntity>() {
    val flow: B4.i_2 = B4.i_2(tables, this,
        B4.m_2(3, this, EventFlow::class.java, "convertRows",
            "convertRows(Landroidx/room/RoomRawQuery;ILkotlin/coroutines/Continuation;)Ljava/lang/Object;",
            0, 0))

    override fun getRefreshKey(state: PagingState<Int, EventEntity>): Int? {
        val anchorPosition: Int? = state.anchorPosition
        return if (anchorPosition != null) {
            // Starts the refresh half an initial load before the anchor, clamped at zero. Anchor
            // 50 with initialLoadSize 30 gives key 35, and anchor 10 gives 0. No anchor gives
            // null.
            maxOf(0, anchorPosition - state.config.initialLoadSize / 2)
        } else {
            null
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, EventEntity> = flow.a(params)
}
