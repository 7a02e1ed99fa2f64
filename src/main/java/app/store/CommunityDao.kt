package app.store

import androidx.paging.DataSource
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.model.Community
import app.json.JsonMaps
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType

/**
 * Room DAO of the `communities` table: the communities of each list ([CommunityLocalType]) the
 * communities screen loaded, a community once per list.
 */
class CommunityDao(@JvmField val database: RoomDatabase) {

    @JvmField
    val converters = Converters()

    /** Stores a community of a list, replacing the one stored there before. */
    @JvmField
    val insertAdapter = SqlInsertAdapter<Community>(
        "INSERT OR REPLACE INTO `communities` (" + COLUMNS.joinToString(",") { "`$it`" } + ") VALUES (" +
            COLUMNS.joinToString(",") { "?" } + ")",
    ) { statement, community -> bind(statement, community) }

    @JvmField
    val __updateAdapterOfCommunity = SqlDeleteAdapter<Community>(
        "UPDATE OR ABORT `communities` SET " + COLUMNS.joinToString(",") { "`$it` = ?" } +
            " WHERE `id` = ? AND `localType` = ?",
    ) { statement, community ->
        bind(statement, community)
        statement.bindText(COLUMNS.size + 1, community.id)
        statement.bindText(COLUMNS.size + 2, community.localType.name)
    }

    @JvmField
    val deleteAdapter = SqlDeleteAdapter<Community>("DELETE FROM `communities` WHERE `id` = ? AND `localType` = ?") { statement, community ->
        statement.bindText(1, community.id)
        statement.bindText(2, community.localType.name)
    }

    /** How many communities the list holds. */
    suspend fun countByLocalType(localType: CommunityLocalType): Int =
        performSuspending(database, true, false, CommunityLocalTypeOperation(this, localType, 0)) as Int

    /** Empties the list; the number of communities removed. */
    suspend fun deleteByLocalType(localType: CommunityLocalType): Int =
        performSuspending(database, false, true, CommunityLocalTypeOperation(this, localType, 1)) as Int

    /** The community with the id or slug (from any list), or null. */
    suspend fun communityByIdOrSlug(idOrSlug: String): Community? =
        performSuspending(database, true, false, CommunityByIdOrSlugQuery(idOrSlug, this, 0)) as Community?

    /** The communities of the list as the screens page through them, in the order stored. */
    fun communitiesByLocalType(localType: CommunityLocalType): DataSource.Factory<Int, Community> =
        object : DataSource.Factory<Int, Community>() {
            override fun create(): DataSource<Int, Community> {
                val query = RoomSQLiteQuery.acquire("SELECT * FROM communities WHERE localType = ?", 1)
                query.bindString(1, localType.name)
                return CommunityQuery(query, this@CommunityDao, database, arrayOf("communities"), 0)
            }
        }

    /** Adds the communities to their lists, replacing those stored with the same id there. */
    suspend fun insertCommunities(communities: List<Community>) {
        performSuspending(database, false, true) { connection -> insertAdapter.insert(connection, communities) }
    }

    /** Changes stored communities (matched by id and list). */
    suspend fun updateCommunities(communities: List<Community>) {
        performSuspending(database, false, true, ReplaceListTransaction(this, ArrayList(communities), 0))
    }

    /** The list holds [communities] and nothing else, in one transaction. */
    suspend fun replaceByLocalType(localType: CommunityLocalType, communities: List<Community>) {
        performSuspending(database, false, true) { connection ->
            CommunityLocalTypeOperation(this, localType, 1).invoke(connection)
            ReplaceListTransaction(this, ArrayList(communities), 1).invoke(connection)
        }
    }

    /** Sets whether the user follows the community, with its member count, in every list. */
    suspend fun setSubscribed(id: String, subscribed: Boolean, memberCount: Long) {
        performSuspending(database, false, true, SubscriptionUpdate(subscribed, memberCount, id, 0))
    }

    private fun bind(statement: SQLiteStatement, c: Community) {
        statement.bindText(1, c.id)
        statement.text(2, c.slug)
        statement.bindText(3, c.typeName)
        statement.long(4, c.created)
        statement.bindText(5, c.displayNameInitials)
        statement.bindText(6, c.displayName)
        statement.bindText(7, c.color)
        statement.long(8, c.modified)
        statement.long(9, c.publishDate)
        statement.bindText(10, c.name)
        statement.text(11, c.description)
        statement.text(12, c.usedLanguage)
        statement.text(13, c.defaultLanguage)
        statement.flag(14, c.published)
        statement.text(15, converters.fromCategories(c.categories))
        statement.text(16, JsonMaps.toJson(c.imageUrls))
        statement.bindText(17, c.visibility)
        statement.bindText(18, c.membershipStatus.name)
        statement.flag(19, c.communityIsPublic)
        statement.text(20, converters.fromCategories(c.appNavigation))
        statement.text(21, converters.fromCategories(c.topApps))
        statement.flag(22, c.subscribed)
        statement.bindLong(23, c.memberCount.toLong())
        statement.text(24, converters.fromCategories(c.permissions))
        statement.text(25, converters.fromCommunityLocalType(c.localType))
    }

    companion object {
        private val COLUMNS = listOf(
            "id", "slug", "typeName", "created", "displayNameInitials", "displayName", "color",
            "modified", "publishDate", "name", "description", "usedLanguage", "defaultLanguage",
            "published", "categories", "imageUrls", "visibility", "membershipStatus",
            "communityIsPublic", "appNavigation", "topApps", "subscribed", "memberCount",
            "permissions", "localType",
        )

        /** Stores each community in place of the one with its id in its list. */
        @JvmStatic
        fun saveItemsInTransaction(dao: CommunityDao, items: ArrayList<Community>, connection: SQLiteConnection) {
            dao.deleteAdapter.handleMultiple(connection, items)
            dao.insertAdapter.insert(connection, items)
        }
    }
}
