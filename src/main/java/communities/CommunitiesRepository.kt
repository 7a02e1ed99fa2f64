package communities

import androidx.paging.DataSource
import app.data.model.Community
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.CommunityResponse
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response

/**
 * Communities of each local type: kept in the memory database's `communities` table
 * (dao.CommunityDao), loaded page by page from the server.
 */
@Singleton
class CommunitiesRepository @Inject constructor(
    val api: CoyoApiInterface,
    val communityDao: dao.CommunityDao,
    val changeTracker: data.ChangeTracker,
) {

    fun communities(localType: CommunityLocalType): DataSource.Factory<Int, Community> =
        communityDao.communitiesByLocalType(localType)

    /**
     * Loads the page that starts at [offset] and stores it under [localType].
     */
    suspend fun loadCommunities(offset: Int, localType: CommunityLocalType): List<Community> {
        val page = api.getCommunities(localType.name, offset, PAGE_SIZE).orThrow().map { it.toCommunity(localType) }
        communityDao.insertCommunities(page)
        return page
    }

    /**
     * Replaces the stored communities of [localType] with the first page.
     */
    suspend fun refresh(localType: CommunityLocalType): List<Community> {
        val page = api.getCommunities(localType.name, 0, PAGE_SIZE).orThrow().map { it.toCommunity(localType) }
        communityDao.replaceByLocalType(localType, page)
        return page
    }

    /** Joins [community]; the lists of every type change, so screens are told to reload. */
    suspend fun join(community: Community): Community =
        store(api.joinCommunity(community.id).orThrow().toCommunity(community.localType)).also { changeTracker.notifyChanged() }

    suspend fun leave(community: Community): Community =
        store(api.leaveCommunity(community.id).orThrow().toCommunity(community.localType)).also { changeTracker.notifyChanged() }

    /** Follows (subscribes to) or unfollows [community]; every list that holds it takes the answer's follow and member count. */
    suspend fun setFollowing(community: Community, follow: Boolean): Community {
        val response = if (follow) api.subscribeCommunity(community.id) else api.unsubscribeCommunity(community.id)
        return response.orThrow().toCommunity(community.localType).also { communityDao.setSubscribed(it.id, it.subscribed, it.memberCount.toLong()) }
    }

    /**
     * Stores [community] as given; a changed subscription (the pin) is sent to the server first.
     */
    suspend fun update(community: Community) {
        val stored = communityDao.communityByIdOrSlug(community.id)
        if (stored != null && stored.subscribed != community.subscribed) {
            setFollowing(community, community.subscribed)
        } else {
            store(community)
        }
    }

    suspend fun community(idOrSlug: String): Community? = communityDao.communityByIdOrSlug(idOrSlug)

    /** The community as the server has it now, stored under its local type. */
    suspend fun fetch(id: String): Community {
        val localType = communityDao.communityByIdOrSlug(id)?.localType ?: CommunityLocalType.ALL
        return store(api.getCommunity(id).orThrow().toCommunity(localType))
    }

    private suspend fun store(community: Community): Community {
        communityDao.insertCommunities(listOf(community))
        return community
    }

    private fun <T> Response<T>.orThrow(): T =
        if (isSuccessful) body()!! else throw retrofit2.HttpException(this)

    companion object {
        const val PAGE_SIZE = 20
    }
}

/** The stored form of a server community, kept under [localType]. */
fun CommunityResponse.toCommunity(localType: CommunityLocalType): Community = Community(
    id = id,
    slug = slug,
    displayNameInitials = displayName.split(" ").filter { it.isNotEmpty() }.take(2).joinToString("") { it.take(1).uppercase() },
    displayName = displayName,
    color = color,
    description = description,
    visibility = visibility,
    membershipStatus = MembershipStatus.values().firstOrNull { it.name == membershipStatus } ?: MembershipStatus.NONE,
    subscribed = subscribed,
    memberCount = memberCount,
    localType = localType,
)
