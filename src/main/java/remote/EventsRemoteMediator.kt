package remote

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.data.model.EventEntity
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.EventStatus
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * Loads the events of one [status] tab from the server into the memory database's `event` table
 * (each row with the user's own status), a page at a time after what is stored.
 */
@OptIn(ExperimentalPagingApi::class)
class EventsRemoteMediator(
    val api: CoyoApiInterface,
    val database: CoyoMemoryDatabase,
    val status: EventStatus,
) : RemoteMediator<Int, EventEntity>() {

    private var loaded = 0

    override suspend fun load(loadType: LoadType, state: PagingState<Int, EventEntity>): MediatorResult {
        if (loadType == LoadType.PREPEND) return MediatorResult.Success(endOfPaginationReached = true)
        val offset = if (loadType == LoadType.REFRESH) 0 else loaded
        return try {
            val response = api.getEvents(status.name, offset, state.config.pageSize)
            if (!response.isSuccessful) return MediatorResult.Error(IllegalStateException("HTTP ${response.code()}"))
            val page = response.body().orEmpty().map { entity(it) }
            val dao = database.eventDao()
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { dao.upsert(page) } // Room refuses the main thread
            loaded = offset + page.size
            MediatorResult.Success(endOfPaginationReached = page.size < state.config.pageSize)
        } catch (e: java.io.IOException) {
            MediatorResult.Error(e)
        }
    }

    /** The row of one event of the server; it is stored under the tab's status. */
    private fun entity(json: JsonObject) = EventEntity(
        json["id"]!!.jsonPrimitive.content,
        json.toString(),
        json["status"]?.jsonPrimitive?.contentOrNull ?: status.name,
        json["startDate"]?.jsonPrimitive?.longOrNull,
    )
}
