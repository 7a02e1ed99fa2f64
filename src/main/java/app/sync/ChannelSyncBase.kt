package app.sync

import com.quaranix.messenger.android.io.model.receive.ContentResponse
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import retrofit2.Response

/**
 * A paged sync of one kind of item ([T] as the server sends it; [U] what a page leaves to do).
 * The source fetches the pages and stores them (in [toPendingUpdates], which also moves its
 * marker); [sync] runs the pages in order. An unsuccessful page stops the sync and leaves what is
 * stored as it is.
 */
internal abstract class ChannelSyncBase<T, U>(dispatcher: CoroutineContext) : CoroutineScope {
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    abstract fun fetchPageAsync(direction: SyncDirection, minMarker: Long?, maxMarker: Long?): Deferred<Response<ContentResponse<T>>>

    abstract fun fetchFirstPageAsync(): Deferred<Response<ContentResponse<T>>>

    abstract fun fetchLatestPageAsync(): Deferred<Response<ContentResponse<T>>>

    abstract fun toPendingUpdates(response: Response<ContentResponse<T>>): List<U>

    abstract fun hasMoreBackward(): Boolean

    abstract fun hasSyncMarker(): Boolean

    /**
     * Without a marker the first page, then the pages after the stored marker until the last one.
     * Returns what the pages left to do.
     */
    suspend fun sync(): List<U> {
        val updates = ArrayList<U>()
        if (!hasSyncMarker() && !load(fetchFirstPageAsync(), updates)) return updates
        while (load(fetchLatestPageAsync(), updates)) Unit
        return updates
    }

    /** The pages older than [maxMarker] (the stored min) while the source has more of them. */
    suspend fun syncBackward(maxMarker: () -> Long?): List<U> {
        val updates = ArrayList<U>()
        while (hasMoreBackward() && load(fetchPageAsync(SyncDirection.BACKWARD, null, maxMarker()), updates)) Unit
        return updates
    }

    /** Stores one page; true when another page may follow. */
    private suspend fun load(page: Deferred<Response<ContentResponse<T>>>, updates: MutableList<U>): Boolean {
        val response = page.await()
        if (!response.isSuccessful) return false
        updates += toPendingUpdates(response)
        val body = response.body() ?: return false
        return !body.last && body.content.isNotEmpty()
    }
}
