package communities

import androidx.paging.DataSource
import app.data.model.Community
import app.http.CoyoApiInterface
import app.store.CommunityDao
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Communities of each local type: kept in the database, loaded page by page from the server.
 */
@Singleton
class CommunitiesRepository @Inject constructor(
    val api: CoyoApiInterface,
    val communityDao: CommunityDao,
) {

    fun communities(localType: CommunityLocalType): DataSource.Factory<Int, Community> =
        communityDao.communitiesByLocalType(localType)

    /**
     * Loads the page that starts at [offset] and stores it under [localType].
     */
    suspend fun loadCommunities(offset: Int, localType: CommunityLocalType): List<Community> {
        val page = api.getCommunities(localType.name, offset, PAGE_SIZE).map { it.copy(localType = localType) }
        communityDao.insertCommunities(page)
        return page
    }

    /**
     * Replaces the stored communities of [localType] with the first page.
     */
    suspend fun refresh(localType: CommunityLocalType): List<Community> {
        val page = api.getCommunities(localType.name, 0, PAGE_SIZE).map { it.copy(localType = localType) }
        communityDao.replaceByLocalType(localType, page)
        return page
    }

    suspend fun join(community: Community): Community {
        val joined = api.joinCommunity(community.id).copy(localType = community.localType)
        communityDao.insertCommunities(listOf(joined))
        return joined
    }

    suspend fun leave(community: Community): Community {
        val left = api.leaveCommunity(community.id).copy(localType = community.localType)
        communityDao.insertCommunities(listOf(left))
        return left
    }

    /**
     * Stores [community] as given; a changed subscription (the pin) is sent to the server first.
     */
    suspend fun update(community: Community) {
        val stored = communityDao.communityByIdOrSlug(community.id)
        if (stored != null && stored.subscribed != community.subscribed) {
            if (community.subscribed) api.subscribeCommunity(community.id) else api.unsubscribeCommunity(community.id)
        }
        communityDao.insertCommunities(listOf(community))
    }

    suspend fun community(idOrSlug: String): Community? = communityDao.communityByIdOrSlug(idOrSlug)

    companion object {
        const val PAGE_SIZE = 20
    }
}
