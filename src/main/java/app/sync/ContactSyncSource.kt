/*
 * Syncs contacts forward only. The first page is built locally, and later pages start after the
 * stored maximum id. Each received page is saved through ContactRepository. The min/max marker is
 * read from shared preferences under contact keys, but this class never writes it. hasMoreBackward
 * always returns false and hasSyncMarker always returns true, so no backward paging happens.
 */
package app.sync

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.ContactResponse
import com.quaranix.messenger.android.io.model.receive.ContentResponse
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import repository.ContactRepository
import retrofit2.Response
import syncmarker.SyncMarker
import syncmarker.SyncMarkerDaoFactory

internal class ContactSyncSource(
    private val syncMarkerDaoFactory: SyncMarkerDaoFactory,
    private val coyoApiInterface: CoyoApiInterface,
    dispatcher: CoroutineContext,
    private val contactRepository: ContactRepository,
) : ChannelSyncBase<ContactResponse, ContactResponse>(dispatcher) {

    /**
     * Evaluated once at construction, so a marker written later does not change it for this
     * instance. It is true when no marker is stored or the marker's min is Long.MIN_VALUE: min
     * Long.MIN_VALUE with max 10 still gives true.
     */
    private val initialSyncDone: Boolean = run {
        val sharedPreferences = syncMarkerDaoFactory.sharedPreferences
        val storedMin = sharedPreferences.getLong("contact-sync-marker-min", Long.MIN_VALUE)
        val storedMax = sharedPreferences.getLong("contact-sync-marker-max", Long.MIN_VALUE)
        // No marker is stored while both bounds are still unset
        val syncMarker = if (storedMin < 0L && storedMax < 0L) null else SyncMarker(storedMin, storedMax)
        syncMarker?.min == null || syncMarker.min == Long.MIN_VALUE
    }

    override fun fetchPageAsync(
        direction: SyncDirection,
        minMarker: Long?,
        maxMarker: Long?,
    ) = async {
        coyoApiInterface.getContacts(
            query = null,
            size = 100,
            sort = direction.sortValue,
            hidden = true,
            idStart = minMarker,
            idEnd = maxMarker,
        )
    }

    /**
     * Completes at once without a network call, with a single default-constructed ContactResponse
     * as its only content.
     */
    override fun fetchFirstPageAsync(): Deferred<Response<ContentResponse<ContactResponse>>> {
        val deferred = CompletableDeferred<Response<ContentResponse<ContactResponse>>>()
        val contactResponse = ContactResponse()
        val apiResponse = Response.success(
            ContentResponse(
                true,
                content = listOf(
                    contactResponse,
                )
            )
        )
        deferred.complete(apiResponse)
        return deferred
    }

    override fun fetchLatestPageAsync(): Deferred<Response<ContentResponse<ContactResponse>>> {
        val sharedPreferences = syncMarkerDaoFactory.sharedPreferences
        val storedMin = sharedPreferences.getLong("contact-sync-marker-min", Long.MIN_VALUE)
        val storedMax = sharedPreferences.getLong("contact-sync-marker-max", Long.MIN_VALUE)
        // Both bounds below zero count as no marker, which leaves idStart null so the request has
        // no lower bound.
        val syncMarker = if (storedMin < 0L && storedMax < 0L) null else SyncMarker(storedMin, storedMax)
        return async {
            coyoApiInterface.getContacts(
                query = null,
                size = 100,
                sort = "updatedId,ASC",
                hidden = true,
                idStart = syncMarker?.max,
                idEnd = null,
            )
        }
    }

    override fun toPendingUpdates(response: Response<ContentResponse<ContactResponse>>): List<ContactResponse> {
        val receivedContent = response.body()?.content
        val pendingDbUpdates =
            receivedContent?.let {
                // saveContacts returns a pair, and only its first element becomes the pending
                // updates; a null body or content yields an empty list.
                contactRepository.saveContacts(it, initialSyncDone).first
            } ?: emptyList()
        return pendingDbUpdates
    }

    override fun hasMoreBackward() = false

    override fun hasSyncMarker() = true
}
