package communities

import androidx.paging.DataSource
import androidx.paging.PositionalDataSource
import app.data.model.Community
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.min

/**
 * The stored communities of each local type, in the order they were loaded. It keeps them in
 * memory, with the queries of the `communities` table that the screens use; the Room table of
 * the app's database (#6) can take its place.
 */
@Singleton
class CommunityStore @Inject constructor() {

    private val rows = CopyOnWriteArrayList<Community>()
    private val factories = HashMap<CommunityLocalType, ListFactory>()

    /** `SELECT COUNT(*) FROM communities WHERE localType = ?` */
    suspend fun countByLocalType(localType: CommunityLocalType): Int = rows.count { it.localType == localType }

    fun communitiesByLocalType(localType: CommunityLocalType): DataSource.Factory<Int, Community> =
        synchronized(factories) { factories.getOrPut(localType) { ListFactory { rows.filter { it.localType == localType } } } }

    /** Adds or replaces (by id and local type) [communities]. */
    suspend fun insertCommunities(communities: List<Community>) {
        for (community in communities) {
            val index = rows.indexOfFirst { it.id == community.id && it.localType == community.localType }
            if (index >= 0) rows[index] = community else rows.add(community)
        }
        changed()
    }

    suspend fun replaceByLocalType(localType: CommunityLocalType, communities: List<Community>) {
        rows.removeAll { it.localType == localType }
        rows.addAll(communities)
        changed()
    }

    /** `SELECT * FROM communities WHERE id = ? OR slug = ?` */
    suspend fun communityByIdOrSlug(idOrSlug: String): Community? =
        rows.firstOrNull { it.id == idOrSlug || it.slug == idOrSlug }

    private fun changed() {
        synchronized(factories) { factories.values.toList() }.forEach { it.invalidate() }
    }

    private class ListFactory(val items: () -> List<Community>) : DataSource.Factory<Int, Community>() {
        @Volatile
        private var current: DataSource<Int, Community>? = null

        override fun create(): DataSource<Int, Community> = object : PositionalDataSource<Community>() {
            override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Community>) {
                val list = items()
                val position = computeInitialLoadPosition(params, list.size)
                val size = computeInitialLoadSize(params, position, list.size)
                callback.onResult(list.subList(position, position + size), position, list.size)
            }

            override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Community>) {
                val list = items()
                val start = min(params.startPosition, list.size)
                callback.onResult(list.subList(start, min(start + params.loadSize, list.size)))
            }
        }.also { current = it }

        fun invalidate() {
            current?.invalidate()
        }
    }
}
