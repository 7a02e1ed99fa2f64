/*
 * Looks up one community whose id or slug equals a given string, and turns the matching row into a
 * Community, or null when no row matches. An instance is invoked as a function of an open
 * SQLiteConnection. Each branch prepares the statement, binds the string to both placeholders and
 * resolves every column index by name. It then steps once, reads each column and closes the
 * statement in a finally block. Stored text for categories, image URLs, membership status,
 * navigation, top apps, permissions and local type goes through dao.converters. The kind field
 * only picks a branch, and all three branches run the same SQL and the same mapping.
 */
package app.store

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.data.model.Community

/**
 * Holds the lookup string, the DAO whose converters decode the structured columns, and the branch
 * selector, so the whole query can be passed around as one SQLiteConnection-to-result function.
 */
internal class CommunityByIdOrSlugQuery(
    private val idOrSlug: String,
    private val dao: CommunityDao,
    private val kind: Int
) : Function1<SQLiteConnection, Any?> {
    
    /**
     * Returns a Community or null typed as Any?, so the caller has to cast the result. Exceptions
     * from column lookup or from the converters propagate out after the statement has been closed.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        // Kind 0, kind 1 and any other value all produce the same result for the same row. They
        // differ only in which copy of the code runs.
        return when (kind) {
            
            // Branch for kind 0.
            0 -> {
                // The single parameterised string is compared with both keys. If row A has id
                // "abc" and row B has slug "abc", both match, and only the first row SQLite
                // returns is used; with no ORDER BY, SQLite decides which one that is.
                val statement = connection.prepare("SELECT * FROM communities WHERE id = ? OR slug = ?")
                // Declared outside the try so the mapped value is still in scope after the finally
                // block closes the statement.
                var community: Community?
                try {
                    // Placeholders are 1-based, and the same string fills both. For "team-x" the
                    // query becomes id = 'team-x' OR slug = 'team-x'.
                    statement.bindText(1, idOrSlug)
                    statement.bindText(2, idOrSlug)
                    // Indexes are looked up by column name once, before stepping, so the mapping
                    // does not depend on the column order that SELECT * yields. If a listed column
                    // is absent from the table, this throws instead of reading a wrong column.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val slugIndex = getColumnIndexOrThrow(statement, "slug")
                    val typeNameIndex = getColumnIndexOrThrow(statement, "typeName")
                    val createdIndex = getColumnIndexOrThrow(statement, "created")
                    val initialsIndex = getColumnIndexOrThrow(statement, "displayNameInitials")
                    val displayNameIndex = getColumnIndexOrThrow(statement, "displayName")
                    val colorIndex = getColumnIndexOrThrow(statement, "color")
                    val modifiedIndex = getColumnIndexOrThrow(statement, "modified")
                    val publishDateIndex = getColumnIndexOrThrow(statement, "publishDate")
                    val nameIndex = getColumnIndexOrThrow(statement, "name")
                    val descriptionIndex = getColumnIndexOrThrow(statement, "description")
                    val usedLanguageIndex = getColumnIndexOrThrow(statement, "usedLanguage")
                    val defaultLanguageIndex = getColumnIndexOrThrow(statement, "defaultLanguage")
                    val publishedIndex = getColumnIndexOrThrow(statement, "published")
                    val categoriesIndex = getColumnIndexOrThrow(statement, "categories")
                    val imageUrlsIndex = getColumnIndexOrThrow(statement, "imageUrls")
                    val visibilityIndex = getColumnIndexOrThrow(statement, "visibility")
                    val membershipStatusIndex = getColumnIndexOrThrow(statement, "membershipStatus")
                    val communityIsPublicIndex = getColumnIndexOrThrow(statement, "communityIsPublic")
                    val appNavigationIndex = getColumnIndexOrThrow(statement, "appNavigation")
                    val topAppsIndex = getColumnIndexOrThrow(statement, "topApps")
                    val subscribedIndex = getColumnIndexOrThrow(statement, "subscribed")
                    val memberCountIndex = getColumnIndexOrThrow(statement, "memberCount")
                    val permissionsIndex = getColumnIndexOrThrow(statement, "permissions")
                    val localTypeIndex = getColumnIndexOrThrow(statement, "localType")
                    // The statement is stepped exactly once. A true result means a row is
                    // positioned and gets mapped; false means no id or slug matched and the result
                    // is null.
                    community = if (statement.step()) {
                        // id, typeName, displayNameInitials, displayName, color, name and
                        // visibility are read with no null check, so these columns are treated as
                        // always holding text.
                        val id = statement.getText(idIndex)
                        // The isNull check comes first because getText and getLong do not return
                        // Kotlin null for a SQL NULL. Only this pattern keeps a NULL slug as null
                        // in the Community.
                        val slug = (if (statement.isNull(slugIndex)) null else statement.getText(slugIndex))
                        val typeName = statement.getText(typeNameIndex)
                        // created, modified and publishDate stay nullable Longs. A stored 42
                        // becomes 42L, and a NULL becomes null rather than 0.
                        val created = (if (statement.isNull(createdIndex)) null else statement.getLong(createdIndex))
                        val displayNameInitials = statement.getText(initialsIndex)
                        val displayName = statement.getText(displayNameIndex)
                        val color = statement.getText(colorIndex)
                        val modified = (if (statement.isNull(modifiedIndex)) null else statement.getLong(modifiedIndex))
                        val publishDate = (if (statement.isNull(publishDateIndex)) null else statement.getLong(publishDateIndex))
                        val name = statement.getText(nameIndex)
                        val description = (if (statement.isNull(descriptionIndex)) null else statement.getText(descriptionIndex))
                        val usedLanguage = (if (statement.isNull(usedLanguageIndex)) null else statement.getText(usedLanguageIndex))
                        val defaultLanguage = (if (statement.isNull(defaultLanguageIndex)) null else statement.getText(defaultLanguageIndex))
                        // published is a nullable flag stored as an integer. NULL gives null, 0
                        // gives false, and any other value, such as 1 or 2, gives true.
                        val publishedPrimitive =
                            if (statement.isNull(publishedIndex)) null else statement.getLong(publishedIndex).toInt()
                        val published = if (publishedPrimitive == null) null else publishedPrimitive != 0
                        val categoriesJson = (if (statement.isNull(categoriesIndex)) null else statement.getText(categoriesIndex))
                        // The converter gets the raw column text, or null when the column is NULL.
                        // Whatever it returns for that input is stored on the Community unchanged.
                        val categories = dao.converters.toCategories(categoriesJson)
                        val imageUrlsJson = (if (statement.isNull(imageUrlsIndex)) null else statement.getText(imageUrlsIndex))
                        val imageUrls = dao.converters.toImageUrls(imageUrlsJson)
                        val visibility = statement.getText(visibilityIndex)
                        // If the converter returns null, the row is not mapped at all. The
                        // exception leaves invoke after finally closes the statement, so the
                        // caller sees a failure instead of a null result.
                        val membershipStatus = dao.converters.toMembershipStatus(
                            if (statement.isNull(membershipStatusIndex)) null else statement.getText(
                                membershipStatusIndex
                            )
                        ) ?: throw IllegalStateException("Expected NON-NULL 'com.quaranix.messenger.android.io.persistence.`data`.MembershipStatus', but it was NULL.")
                        // Read without a null check and treated as a boolean. 1 or -1 give true,
                        // and only 0 gives false.
                        val communityIsPublic = statement.getLong(communityIsPublicIndex).toInt() != 0
                        val appNavigationJson =
                            (if (statement.isNull(appNavigationIndex)) null else statement.getText(appNavigationIndex))
                        val appNavigation = dao.converters.toAppNavigation(appNavigationJson)
                        val topAppsJson = (if (statement.isNull(topAppsIndex)) null else statement.getText(topAppsIndex))
                        val topApps = dao.converters.toTopApps(topAppsJson)
                        // subscribed follows the same non-null integer-to-boolean rule as
                        // communityIsPublic.
                        val subscribed = statement.getLong(subscribedIndex).toInt() != 0
                        // toInt keeps only the low 32 bits of the stored Long. A count of
                        // 2147483648 would come out as -2147483648.
                        val memberCount = statement.getLong(memberCountIndex).toInt()
                        val permissionsJson = (if (statement.isNull(permissionsIndex)) null else statement.getText(permissionsIndex))
                        val permissions = dao.converters.toPermissionsResponse(permissionsJson)
                        val localTypeName = (if (statement.isNull(localTypeIndex)) null else statement.getText(localTypeIndex))
                        // localType is required like membershipStatus: a null from the converter
                        // throws, and the method does not return a partial Community.
                        val localType =
                            dao.converters.toCommunityLocalType(localTypeName)
                                ?: throw IllegalStateException("Expected NON-NULL 'com.quaranix.messenger.android.io.persistence.`data`.CommunityLocalType', but it was NULL.")
                        // Named arguments bind each decoded value to its property, so the read
                        // order above need not follow the constructor's parameter order.
                        Community(
                            id = id,
                            slug = slug,
                            typeName = typeName,
                            created = created,
                            displayNameInitials = displayNameInitials,
                            displayName = displayName,
                            color = color,
                            modified = modified,
                            publishDate = publishDate,
                            name = name,
                            description = description,
                            usedLanguage = usedLanguage,
                            defaultLanguage = defaultLanguage,
                            published = published,
                            categories = categories,
                            imageUrls = imageUrls,
                            visibility = visibility,
                            membershipStatus = membershipStatus,
                            communityIsPublic = communityIsPublic,
                            appNavigation = appNavigation,
                            topApps = topApps,
                            subscribed = subscribed,
                            memberCount = memberCount,
                            permissions = permissions,
                            localType = localType
                        )
                    } else {
                        // No row matched the id or slug, so the branch yields null rather than
                        // throwing.
                        null
                    }
                } finally {
                    // Closing in finally releases the prepared statement on every path: a found
                    // row, no row, or an exception from column lookup or a converter.
                    statement.close()
                }
                // The value is returned only after the statement is closed, so nothing still
                // depends on the cursor.
                community
            }
            
            // Branch for kind 1. It has the same steps and result as the kind 0 branch.
            1 -> {
                // The SQL differs from the other branches only by an extra space before WHERE,
                // which SQLite ignores, so the same rows match.
                val statement = connection.prepare(
                    "SELECT * FROM communities  WHERE id = ? OR slug = ?"
                )
                var community: Community?
                try {
                    // Both placeholders again receive the same string, so a match on either id or
                    // slug counts.
                    statement.bindText(1, idOrSlug)
                    statement.bindText(2, idOrSlug)
                    // Same name-based index resolution as above; a missing column throws before
                    // any row is read.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val slugIndex = getColumnIndexOrThrow(statement, "slug")
                    val typeNameIndex = getColumnIndexOrThrow(statement, "typeName")
                    val createdIndex = getColumnIndexOrThrow(statement, "created")
                    val initialsIndex = getColumnIndexOrThrow(statement, "displayNameInitials")
                    val displayNameIndex = getColumnIndexOrThrow(statement, "displayName")
                    val colorIndex = getColumnIndexOrThrow(statement, "color")
                    val modifiedIndex = getColumnIndexOrThrow(statement, "modified")
                    val publishDateIndex = getColumnIndexOrThrow(statement, "publishDate")
                    val nameIndex = getColumnIndexOrThrow(statement, "name")
                    val descriptionIndex = getColumnIndexOrThrow(statement, "description")
                    val usedLanguageIndex = getColumnIndexOrThrow(statement, "usedLanguage")
                    val defaultLanguageIndex = getColumnIndexOrThrow(statement, "defaultLanguage")
                    val publishedIndex = getColumnIndexOrThrow(statement, "published")
                    val categoriesIndex = getColumnIndexOrThrow(statement, "categories")
                    val imageUrlsIndex = getColumnIndexOrThrow(statement, "imageUrls")
                    val visibilityIndex = getColumnIndexOrThrow(statement, "visibility")
                    val membershipStatusIndex = getColumnIndexOrThrow(statement, "membershipStatus")
                    val communityIsPublicIndex = getColumnIndexOrThrow(statement, "communityIsPublic")
                    val appNavigationIndex = getColumnIndexOrThrow(statement, "appNavigation")
                    val topAppsIndex = getColumnIndexOrThrow(statement, "topApps")
                    val subscribedIndex = getColumnIndexOrThrow(statement, "subscribed")
                    val memberCountIndex = getColumnIndexOrThrow(statement, "memberCount")
                    val permissionsIndex = getColumnIndexOrThrow(statement, "permissions")
                    val localTypeIndex = getColumnIndexOrThrow(statement, "localType")
                    // One step only. When id and slug together match several rows, later rows are
                    // ignored.
                    community = if (statement.step()) {
                        val id = statement.getText(idIndex)
                        val slug = (if (statement.isNull(slugIndex)) null else statement.getText(slugIndex))
                        val typeName = statement.getText(typeNameIndex)
                        // A NULL timestamp column stays null here, not 0, because of the isNull
                        // check.
                        val created = (if (statement.isNull(createdIndex)) null else statement.getLong(createdIndex))
                        val displayNameInitials = statement.getText(initialsIndex)
                        val displayName = statement.getText(displayNameIndex)
                        val color = statement.getText(colorIndex)
                        val modified = (if (statement.isNull(modifiedIndex)) null else statement.getLong(modifiedIndex))
                        val publishDate = (if (statement.isNull(publishDateIndex)) null else statement.getLong(publishDateIndex))
                        val name = statement.getText(nameIndex)
                        val description = (if (statement.isNull(descriptionIndex)) null else statement.getText(descriptionIndex))
                        val usedLanguage = (if (statement.isNull(usedLanguageIndex)) null else statement.getText(usedLanguageIndex))
                        val defaultLanguage = (if (statement.isNull(defaultLanguageIndex)) null else statement.getText(defaultLanguageIndex))
                        val publishedPrimitive =
                            if (statement.isNull(publishedIndex)) null else statement.getLong(publishedIndex).toInt()
                        // Same three-way mapping: NULL to null, 0 to false, anything else to true.
                        val published = if (publishedPrimitive == null) null else publishedPrimitive != 0
                        val categoriesJson = (if (statement.isNull(categoriesIndex)) null else statement.getText(categoriesIndex))
                        val categories = dao.converters.toCategories(categoriesJson)
                        val imageUrlsJson = (if (statement.isNull(imageUrlsIndex)) null else statement.getText(imageUrlsIndex))
                        val imageUrls = dao.converters.toImageUrls(imageUrlsJson)
                        val visibility = statement.getText(visibilityIndex)
                        // A null membership status from the converter aborts the mapping with an
                        // exception.
                        val membershipStatus = dao.converters.toMembershipStatus(
                            if (statement.isNull(membershipStatusIndex)) null else statement.getText(
                                membershipStatusIndex
                            )
                        ) ?: throw IllegalStateException("Expected NON-NULL 'com.quaranix.messenger.android.io.persistence.`data`.MembershipStatus', but it was NULL.")
                        val communityIsPublic = statement.getLong(communityIsPublicIndex).toInt() != 0
                        val appNavigationJson =
                            (if (statement.isNull(appNavigationIndex)) null else statement.getText(appNavigationIndex))
                        val appNavigation = dao.converters.toAppNavigation(appNavigationJson)
                        val topAppsJson = (if (statement.isNull(topAppsIndex)) null else statement.getText(topAppsIndex))
                        val topApps = dao.converters.toTopApps(topAppsJson)
                        val subscribed = statement.getLong(subscribedIndex).toInt() != 0
                        // Same truncation as before: only the low 32 bits of the stored count
                        // survive.
                        val memberCount = statement.getLong(memberCountIndex).toInt()
                        val permissionsJson = (if (statement.isNull(permissionsIndex)) null else statement.getText(permissionsIndex))
                        val permissions = dao.converters.toPermissionsResponse(permissionsJson)
                        val localTypeName = (if (statement.isNull(localTypeIndex)) null else statement.getText(localTypeIndex))
                        // A null local type from the converter also aborts the mapping.
                        val localType =
                            dao.converters.toCommunityLocalType(localTypeName)
                                ?: throw IllegalStateException("Expected NON-NULL 'com.quaranix.messenger.android.io.persistence.`data`.CommunityLocalType', but it was NULL.")
                        Community(
                            id = id,
                            slug = slug,
                            typeName = typeName,
                            created = created,
                            displayNameInitials = displayNameInitials,
                            displayName = displayName,
                            color = color,
                            modified = modified,
                            publishDate = publishDate,
                            name = name,
                            description = description,
                            usedLanguage = usedLanguage,
                            defaultLanguage = defaultLanguage,
                            published = published,
                            categories = categories,
                            imageUrls = imageUrls,
                            visibility = visibility,
                            membershipStatus = membershipStatus,
                            communityIsPublic = communityIsPublic,
                            appNavigation = appNavigation,
                            topApps = topApps,
                            subscribed = subscribed,
                            memberCount = memberCount,
                            permissions = permissions,
                            localType = localType
                        )
                    } else {
                        // No matching row yields null.
                        null
                    }
                } finally {
                    // The statement is closed whether mapping succeeded, found nothing or threw.
                    statement.close()
                }
                community
            }
            
            else -> {
                // Fallback branch for any kind other than 0 or 1, such as 2 or -1. It runs the
                // same query and mapping, so callers get the same answer.
                val statement = connection.prepare("SELECT * FROM communities WHERE id = ? OR slug = ?")
                var community: Community?
                try {
                    // Binds the lookup string to both the id and the slug placeholder.
                    statement.bindText(1, idOrSlug)
                    statement.bindText(2, idOrSlug)
                    // Column indexes are resolved by name before stepping; an absent column throws
                    // here.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val slugIndex = getColumnIndexOrThrow(statement, "slug")
                    val typeNameIndex = getColumnIndexOrThrow(statement, "typeName")
                    val createdIndex = getColumnIndexOrThrow(statement, "created")
                    val initialsIndex = getColumnIndexOrThrow(statement, "displayNameInitials")
                    val displayNameIndex = getColumnIndexOrThrow(statement, "displayName")
                    val colorIndex = getColumnIndexOrThrow(statement, "color")
                    val modifiedIndex = getColumnIndexOrThrow(statement, "modified")
                    val publishDateIndex = getColumnIndexOrThrow(statement, "publishDate")
                    val nameIndex = getColumnIndexOrThrow(statement, "name")
                    val descriptionIndex = getColumnIndexOrThrow(statement, "description")
                    val usedLanguageIndex = getColumnIndexOrThrow(statement, "usedLanguage")
                    val defaultLanguageIndex = getColumnIndexOrThrow(statement, "defaultLanguage")
                    val publishedIndex = getColumnIndexOrThrow(statement, "published")
                    val categoriesIndex = getColumnIndexOrThrow(statement, "categories")
                    val imageUrlsIndex = getColumnIndexOrThrow(statement, "imageUrls")
                    val visibilityIndex = getColumnIndexOrThrow(statement, "visibility")
                    val membershipStatusIndex = getColumnIndexOrThrow(statement, "membershipStatus")
                    val communityIsPublicIndex = getColumnIndexOrThrow(statement, "communityIsPublic")
                    val appNavigationIndex = getColumnIndexOrThrow(statement, "appNavigation")
                    val topAppsIndex = getColumnIndexOrThrow(statement, "topApps")
                    val subscribedIndex = getColumnIndexOrThrow(statement, "subscribed")
                    val memberCountIndex = getColumnIndexOrThrow(statement, "memberCount")
                    val permissionsIndex = getColumnIndexOrThrow(statement, "permissions")
                    val localTypeIndex = getColumnIndexOrThrow(statement, "localType")
                    // Maps at most the first matching row; false from step yields null below.
                    community = if (statement.step()) {
                        val id = statement.getText(idIndex)
                        val slug = (if (statement.isNull(slugIndex)) null else statement.getText(slugIndex))
                        val typeName = statement.getText(typeNameIndex)
                        val created = (if (statement.isNull(createdIndex)) null else statement.getLong(createdIndex))
                        val displayNameInitials = statement.getText(initialsIndex)
                        val displayName = statement.getText(displayNameIndex)
                        val color = statement.getText(colorIndex)
                        val modified = (if (statement.isNull(modifiedIndex)) null else statement.getLong(modifiedIndex))
                        val publishDate = (if (statement.isNull(publishDateIndex)) null else statement.getLong(publishDateIndex))
                        val name = statement.getText(nameIndex)
                        val description = (if (statement.isNull(descriptionIndex)) null else statement.getText(descriptionIndex))
                        val usedLanguage = (if (statement.isNull(usedLanguageIndex)) null else statement.getText(usedLanguageIndex))
                        val defaultLanguage = (if (statement.isNull(defaultLanguageIndex)) null else statement.getText(defaultLanguageIndex))
                        val publishedPrimitive =
                            if (statement.isNull(publishedIndex)) null else statement.getLong(publishedIndex).toInt()
                        // The nullable integer flag maps NULL to null, 0 to false and any other
                        // value to true.
                        val published = if (publishedPrimitive == null) null else publishedPrimitive != 0
                        val categoriesJson = (if (statement.isNull(categoriesIndex)) null else statement.getText(categoriesIndex))
                        val categories = dao.converters.toCategories(categoriesJson)
                        val imageUrlsJson = (if (statement.isNull(imageUrlsIndex)) null else statement.getText(imageUrlsIndex))
                        val imageUrls = dao.converters.toImageUrls(imageUrlsJson)
                        val visibility = statement.getText(visibilityIndex)
                        // A null membership status throws, and the finally block still closes the
                        // statement.
                        val membershipStatus = dao.converters.toMembershipStatus(
                            if (statement.isNull(membershipStatusIndex)) null else statement.getText(
                                membershipStatusIndex
                            )
                        ) ?: throw IllegalStateException("Expected NON-NULL 'com.quaranix.messenger.android.io.persistence.`data`.MembershipStatus', but it was NULL.")
                        val communityIsPublic = statement.getLong(communityIsPublicIndex).toInt() != 0
                        val appNavigationJson =
                            (if (statement.isNull(appNavigationIndex)) null else statement.getText(appNavigationIndex))
                        val appNavigation = dao.converters.toAppNavigation(appNavigationJson)
                        val topAppsJson = (if (statement.isNull(topAppsIndex)) null else statement.getText(topAppsIndex))
                        val topApps = dao.converters.toTopApps(topAppsJson)
                        val subscribed = statement.getLong(subscribedIndex).toInt() != 0
                        // The stored count is narrowed to Int by keeping its low 32 bits.
                        val memberCount = statement.getLong(memberCountIndex).toInt()
                        val permissionsJson = (if (statement.isNull(permissionsIndex)) null else statement.getText(permissionsIndex))
                        val permissions = dao.converters.toPermissionsResponse(permissionsJson)
                        val localTypeName = (if (statement.isNull(localTypeIndex)) null else statement.getText(localTypeIndex))
                        // A null local type from the converter throws rather than building a
                        // Community.
                        val localType =
                            dao.converters.toCommunityLocalType(localTypeName)
                                ?: throw IllegalStateException("Expected NON-NULL 'com.quaranix.messenger.android.io.persistence.`data`.CommunityLocalType', but it was NULL.")
                        Community(
                            id = id,
                            slug = slug,
                            typeName = typeName,
                            created = created,
                            displayNameInitials = displayNameInitials,
                            displayName = displayName,
                            color = color,
                            modified = modified,
                            publishDate = publishDate,
                            name = name,
                            description = description,
                            usedLanguage = usedLanguage,
                            defaultLanguage = defaultLanguage,
                            published = published,
                            categories = categories,
                            imageUrls = imageUrls,
                            visibility = visibility,
                            membershipStatus = membershipStatus,
                            communityIsPublic = communityIsPublic,
                            appNavigation = appNavigation,
                            topApps = topApps,
                            subscribed = subscribed,
                            memberCount = memberCount,
                            permissions = permissions,
                            localType = localType
                        )
                    } else {
                        null
                    }
                } finally {
                    // Releases the statement on every exit path of this branch.
                    statement.close()
                }
                // Returns the mapped Community or null once the statement is closed.
                community
            }
        }
    }
}
