/*
 * Fetches channel pages from the API and turns each response into the channel entities to write
 * locally, keeping a min/max sync marker in shared preferences. Each fetch method reads the stored
 * marker first and then launches its request in the scope of ChannelSyncBase. toPendingUpdates is
 * where the marker advances: it merges each received page into the stored bounds. hasMoreBackward
 * and hasSyncMarker later read those bounds through the DAO wrapper.
 */
package app.sync

import androidx.datastore.preferences.protobuf.j0
import channeldb.ChannelDaoWrapper
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.model.receive.ContentResponse
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import markers.calculateSyncMarker
import prefs.SharedPrefsStorage
import retrofit2.Response
import syncmarker.SyncMarker
import syncmarker.SyncMarkerDaoFactory

/**
 * Sync source implementation for channels.
 */
internal class ChannelSyncSource(
    private val channelDaoWrapper: ChannelDaoWrapper,
    private val coyoApiInterface: CoyoApiInterface,
    dispatcher: CoroutineContext,
    private val sharedPrefsStorage: SharedPrefsStorage,
) : ChannelSyncBase<ChannelResponse, ChannelEntity>(dispatcher) {
    /** The signed-in user's storage, whose currentUserId() tells the user's own memberships. */
    val currentUser: SharedPrefsStorage get() = sharedPrefsStorage

    /**
     * Requests up to 100 channels between the given markers, hidden ones included; a null bound is
     * passed on as null, leaving that side open.
     */
    override fun fetchPageAsync(
        direction: SyncDirection,
        minMarker: Long?,
        maxMarker: Long?,
    ) = async {
        coyoApiInterface.getChannels(
            query = null,
            size = 100,
            sort = direction.sortValueForChannel,
            hidden = true,
            idStart = minMarker,
            idEnd = maxMarker,
        )
    }

    override fun fetchFirstPageAsync(): Deferred<Response<ContentResponse<ChannelResponse>>> {
        val syncMarker = channelDaoWrapper.getSyncMarker()
        return async {
            // The first page's query and id range come from the stored marker; a null range sends
            // both id bounds as null.
            val firstChannelPage = ChannelPageMapper.backend(syncMarker)
            val (query, range) = ChannelPageMapper.toQueryAndRange(firstChannelPage)
            coyoApiInterface.getChannels(
                query = query,
                size = 100,
                sort = "updatedAt,ASC",
                hidden = true,
                idStart = range?.idStart,
                idEnd = range?.idEnd,
            )
        }
    }

    /**
     * Continues from the stored maximum with no upper bound; without a stored marker idStart is
     * null too.
     */
    override fun fetchLatestPageAsync(): Deferred<Response<ContentResponse<ChannelResponse>>> {
        val syncMarker = channelDaoWrapper.getSyncMarker()
        return async {
            coyoApiInterface.getChannels(
                query = null,
                size = 100,
                sort = "updatedId,ASC",
                hidden = true,
                idStart = syncMarker?.max,
                idEnd = null,
            )
        }
    }

    override fun toPendingUpdates(response: Response<ContentResponse<ChannelResponse>>): List<ChannelEntity> {
        val receivedChannels = ArrayList<ChannelEntity>()

        // A null body or content skips both the entity mapping and the marker write, and the
        // method returns an empty list.
        val receivedContent = response.body()?.content
        val pendingDbUpdates = if (receivedContent != null) {
            receivedChannels.addAll(
                receivedContent.filter { !it.blocked }
                    .map(ChannelEntity.Companion::fromResponse)
            )
            val countRestrictionMightBeDifferent =
                j0.B(response) && j0.s(response) == SyncDirection.BACKWARD
            // selectChannelsToSync gets the whole received list, blocked channels included; the
            // filters below drop those again.
            val channelsToSync = channelDaoWrapper.selectChannelsToSync(receivedContent)
            // The cast assumes the DAO is a SyncMarkerDaoFactory and throws ClassCastException
            // otherwise.
            val sharedPreferences = (channelDaoWrapper.syncMarkerDao as SyncMarkerDaoFactory).sharedPreferences
            // Missing keys read as Long.MIN_VALUE, so a fresh store yields no marker; a stored min
            // -1, max -1 also counts as none.
            val storedMin = sharedPreferences.getLong("channel-sync-marker-min", Long.MIN_VALUE)
            val storedMax = sharedPreferences.getLong("channel-sync-marker-max", Long.MIN_VALUE)
            // No marker is stored while both bounds are still unset
            val syncMarker = if (storedMin < 0L && storedMax < 0L) null else SyncMarker(storedMin, storedMax)
            val (newMin, newMax) = calculateSyncMarker(
                syncMarker?.min,
                syncMarker?.max,
                channelsToSync,
                countRestrictionMightBeDifferent,
            )
            // Both bounds are replaced in one edit; apply() writes to disk asynchronously.
            sharedPreferences.edit()
                .putLong("channel-sync-marker-min", newMin)
                .putLong("channel-sync-marker-max", newMax)
                .apply()
            channelsToSync
        } else {
            emptyList()
        }
        // Only updates equal to a received, unblocked channel survive, newest createdAt first:
        // createdAt 5 and 9 come out as 9, 5.
        return pendingDbUpdates
            .asSequence()
            .filter { !it.blocked }
            .filter { it in receivedChannels }
            .sortedWith(Comparator { lhs: ChannelEntity, rhs: ChannelEntity ->
                return@Comparator rhs.createdAt.compareTo(lhs.createdAt)
            })
            .toList()
    }

    /**
     * Without a marker older channels may remain, so this is true; with one, min 0 gives true and
     * min -1 gives false.
     */
    override fun hasMoreBackward() = channelDaoWrapper.getSyncMarker()
        ?.let { it.min > -1L }
        ?: true

    override fun hasSyncMarker() = channelDaoWrapper.getSyncMarker() != null
}
