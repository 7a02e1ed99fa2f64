/*
 * Turns each page of rows from a paged SQL query into Community objects. The constructor passes
 * the query, the database and the watched tables up to PagingQuery. The override convertRows maps
 * one PagingCursor to a list. It resolves every column index by name once per page, then walks the
 * cursor row by row. Nullable columns are read only after an isNull check. Columns that need
 * conversion go through the converters of the owning CommunityDao, or through Converters itself.
 * The tag chosen at construction picks which of the two mapping branches runs.
 */
package app.store

import android.database.Cursor

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import app.paging.PagingCursor
import app.paging.PagingQuery
import app.data.model.Community
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus

import java.util.ArrayList

/**
 * owner supplies the converters used for each row. tag selects the branch in convertRows: 0 takes
 * the first branch and every other value takes the second. The other constructor arguments go
 * straight to PagingQuery and are not kept here.
 */
class CommunityQuery(
    sQLiteQuery: RoomSQLiteQuery,
    val owner: CommunityDao,
    database: RoomDatabase,
    inputTables: Array<String>,
    val tag: Int,
) : PagingQuery<Community>(database, sQLiteQuery, false, inputTables) {

    /**
     * Returns a new list with one Community per row, in cursor order; an empty cursor gives an
     * empty list. An exception from a missing column or a null required enum aborts the whole
     * call, so no partial list is returned.
     */
    override fun convertRows(statement: PagingCursor): ArrayList<Community> {
        // Both arms read the same 25 columns into the same Community fields with the same
        // conversions, so a change to one needs the same change to the other. The only difference
        // is that the second arm fetches owner.converters once before its loop.
        when (this.tag) {
            0 -> {
                // Row movement, null checks and numeric reads use the raw Cursor taken from the
                // PagingCursor. Every text read goes through statement.getText with the same
                // column index.
                val cursor: Cursor = statement.cursor
                // Indexes are looked up by column name, so the SELECT may list its columns in any
                // order. A column absent from the result makes getColumnIndexOrThrow throw before
                // any row is read.
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
                val _cursorIndexOfSlug: Int = getColumnIndexOrThrow(statement, "slug")
                val _cursorIndexOfTypeName: Int = getColumnIndexOrThrow(statement, "typeName")
                val _cursorIndexOfCreated: Int = getColumnIndexOrThrow(statement, "created")
                val _cursorIndexOfDisplayNameInitials: Int =
                    getColumnIndexOrThrow(statement, "displayNameInitials")
                val _cursorIndexOfDisplayName: Int = getColumnIndexOrThrow(statement, "displayName")
                val _cursorIndexOfColor: Int = getColumnIndexOrThrow(statement, "color")
                val _cursorIndexOfModified: Int = getColumnIndexOrThrow(statement, "modified")
                val _cursorIndexOfPublishDate: Int = getColumnIndexOrThrow(statement, "publishDate")
                val _cursorIndexOfName: Int = getColumnIndexOrThrow(statement, "name")
                val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(statement, "description")
                val _cursorIndexOfUsedLanguage: Int = getColumnIndexOrThrow(statement, "usedLanguage")
                val _cursorIndexOfDefaultLanguage: Int =
                    getColumnIndexOrThrow(statement, "defaultLanguage")
                val _cursorIndexOfPublished: Int = getColumnIndexOrThrow(statement, "published")
                val _cursorIndexOfCategories: Int = getColumnIndexOrThrow(statement, "categories")
                val _cursorIndexOfImageUrls: Int = getColumnIndexOrThrow(statement, "imageUrls")
                val _cursorIndexOfVisibility: Int = getColumnIndexOrThrow(statement, "visibility")
                val _cursorIndexOfMembershipStatus: Int =
                    getColumnIndexOrThrow(statement, "membershipStatus")
                val _cursorIndexOfCommunityIsPublic: Int =
                    getColumnIndexOrThrow(statement, "communityIsPublic")
                val _cursorIndexOfAppNavigation: Int = getColumnIndexOrThrow(statement, "appNavigation")
                val _cursorIndexOfTopApps: Int = getColumnIndexOrThrow(statement, "topApps")
                val _cursorIndexOfSubscribed: Int = getColumnIndexOrThrow(statement, "subscribed")
                val _cursorIndexOfMemberCount: Int = getColumnIndexOrThrow(statement, "memberCount")
                val _cursorIndexOfPermissions: Int = getColumnIndexOrThrow(statement, "permissions")
                val _cursorIndexOfLocalType: Int = getColumnIndexOrThrow(statement, "localType")
                val _result = ArrayList<Community>()
                // Each pass reads one row fully, builds its Community and appends it; the loop
                // stops when moveToNext returns false.
                while (cursor.moveToNext()) {
                    val item: Community
                    // id, typeName, displayNameInitials, displayName, color, name and visibility
                    // are read with no isNull check, matching their non-null String types.
                    val _tmpId: String = statement.getText(_cursorIndexOfId)
                    // Nullable text columns check isNull first, so SQL NULL becomes Kotlin null
                    // instead of going through getText.
                    val _tmpSlug: String? =
                        if (cursor.isNull(_cursorIndexOfSlug)) null else statement.getText(_cursorIndexOfSlug)
                    val _tmpTypeName: String = statement.getText(_cursorIndexOfTypeName)
                    // created, modified and publishDate stay raw Long values. NULL becomes null
                    // rather than 0, so a missing value stays distinct from a stored zero.
                    val _tmpCreated: Long? =
                        if (cursor.isNull(_cursorIndexOfCreated)) null else cursor.getLong(_cursorIndexOfCreated)
                    val _tmpDisplayNameInitials: String = statement.getText(_cursorIndexOfDisplayNameInitials)
                    val _tmpDisplayName: String = statement.getText(_cursorIndexOfDisplayName)
                    val _tmpColor: String = statement.getText(_cursorIndexOfColor)
                    val _tmpModified: Long? =
                        if (cursor.isNull(_cursorIndexOfModified)) null else cursor.getLong(_cursorIndexOfModified)
                    val _tmpPublishDate: Long? =
                        if (cursor.isNull(_cursorIndexOfPublishDate)) null else cursor.getLong(_cursorIndexOfPublishDate)
                    val _tmpName: String = statement.getText(_cursorIndexOfName)
                    val _tmpDescription: String? =
                        if (cursor.isNull(_cursorIndexOfDescription)) null else statement.getText(_cursorIndexOfDescription)
                    val _tmpUsedLanguage: String? =
                        if (cursor.isNull(_cursorIndexOfUsedLanguage)) null else statement.getText(_cursorIndexOfUsedLanguage)
                    val _tmpDefaultLanguage: String? =
                        if (cursor.isNull(_cursorIndexOfDefaultLanguage)) null
                        else statement.getText(_cursorIndexOfDefaultLanguage)
                    // published has three states: NULL gives null, 0 gives false and any other
                    // value gives true. Because toInt keeps only the low 32 bits, a stored
                    // 4294967296 becomes 0 and reads as false.
                    val _tmpPublishedInt: Int? =
                        if (cursor.isNull(_cursorIndexOfPublished)) null else cursor.getLong(_cursorIndexOfPublished).toInt()
                    val _tmpPublished: Boolean? =
                        if (_tmpPublishedInt != null) _tmpPublishedInt != 0 else null
                    val s11: String? =
                        if (cursor.isNull(_cursorIndexOfCategories)) null else statement.getText(_cursorIndexOfCategories)
                    // In this branch the converters instance is fetched from the owner on every
                    // row. The instance methods below get the column text, or null for NULL, and
                    // their results are stored as returned.
                    val converters = this.owner.converters
                    // s11 is null when categories is NULL; whatever convertCategories returns for
                    // it goes into Community unchanged.
                    val _tmpCategories = converters.convertCategories(s11)
                    val s12: String? =
                        if (cursor.isNull(_cursorIndexOfImageUrls)) null else statement.getText(_cursorIndexOfImageUrls)
                    val _tmpImageUrls = converters.stringToImageUrls(s12)
                    val _tmpVisibility: String = statement.getText(_cursorIndexOfVisibility)
                    val s14: String? =
                        if (cursor.isNull(_cursorIndexOfMembershipStatus)) null
                        else statement.getText(_cursorIndexOfMembershipStatus)
                    // membershipStatus is converted by Converters itself, not by the owner's
                    // instance. Any null result throws IllegalStateException and aborts the whole
                    // page.
                    val _tmpMembershipStatus: MembershipStatus = Converters.toMembershipStatus(s14)
                        ?: throw IllegalStateException("Expected NON-NULL 'com.quaranix.messenger.android.io.persistence.`data`.MembershipStatus', but it was NULL.")
                    // communityIsPublic and subscribed are non-null Booleans read with no isNull
                    // check: 0 is false and any other value after toInt is true.
                    val _tmpCommunityIsPublic: Boolean =
                        cursor.getLong(_cursorIndexOfCommunityIsPublic).toInt() != 0
                    // appNavigation, topApps and permissions pass the text, or null for NULL,
                    // straight to the owner's converters. Their results are not checked for null
                    // here.
                    val _tmpAppNavigation = converters.toAppNavigation(
                        if (cursor.isNull(_cursorIndexOfAppNavigation)) null else statement.getText(_cursorIndexOfAppNavigation)
                    )
                    val _tmpTopApps = converters.toTopApps(
                        if (cursor.isNull(_cursorIndexOfTopApps)) null else statement.getText(_cursorIndexOfTopApps)
                    )
                    val _tmpSubscribed: Boolean = cursor.getLong(_cursorIndexOfSubscribed).toInt() != 0
                    // memberCount is narrowed with toInt, which keeps the low 32 bits, so a stored
                    // 2147483648 becomes -2147483648.
                    val _tmpMemberCount: Int = cursor.getLong(_cursorIndexOfMemberCount).toInt()
                    val _tmpPermissions = converters.toPermissions(
                        if (cursor.isNull(_cursorIndexOfPermissions)) null else statement.getText(_cursorIndexOfPermissions)
                    )
                    val s1: String? =
                        if (cursor.isNull(_cursorIndexOfLocalType)) null else statement.getText(_cursorIndexOfLocalType)
                    // localType follows the same rule as membershipStatus: a null from
                    // Converters.toCommunityLocalType throws IllegalStateException and the whole
                    // page fails.
                    val _tmpLocalType: CommunityLocalType = Converters.toCommunityLocalType(s1)
                        ?: throw IllegalStateException("Expected NON-NULL 'com.quaranix.messenger.android.io.persistence.`data`.CommunityLocalType', but it was NULL.")
                    // Fields are passed by name, so the order of Community's parameters does not
                    // matter here. A new required field in Community needs a matching read in this
                    // branch and in the second one.
                    item = Community(
                        id = _tmpId,
                        slug = _tmpSlug,
                        typeName = _tmpTypeName,
                        created = _tmpCreated,
                        displayNameInitials = _tmpDisplayNameInitials,
                        displayName = _tmpDisplayName,
                        color = _tmpColor,
                        modified = _tmpModified,
                        publishDate = _tmpPublishDate,
                        name = _tmpName,
                        description = _tmpDescription,
                        usedLanguage = _tmpUsedLanguage,
                        defaultLanguage = _tmpDefaultLanguage,
                        published = _tmpPublished,
                        categories = _tmpCategories,
                        imageUrls = _tmpImageUrls,
                        visibility = _tmpVisibility,
                        membershipStatus = _tmpMembershipStatus,
                        communityIsPublic = _tmpCommunityIsPublic,
                        appNavigation = _tmpAppNavigation,
                        topApps = _tmpTopApps,
                        subscribed = _tmpSubscribed,
                        memberCount = _tmpMemberCount,
                        permissions = _tmpPermissions,
                        localType = _tmpLocalType,
                    )
                    _result.add(item)
                }
                // The list is allocated fresh on each call and handed to the caller.
                return _result
            }
            else -> {
                // Any tag other than 0, negative values included, lands here.
                val cursor: Cursor = statement.cursor
                // Read once per page, so every row of this page uses one converters instance.
                val converters = this.owner.converters
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
                val _cursorIndexOfSlug: Int = getColumnIndexOrThrow(statement, "slug")
                val _cursorIndexOfTypeName: Int = getColumnIndexOrThrow(statement, "typeName")
                val _cursorIndexOfCreated: Int = getColumnIndexOrThrow(statement, "created")
                val _cursorIndexOfDisplayNameInitials: Int =
                    getColumnIndexOrThrow(statement, "displayNameInitials")
                val _cursorIndexOfDisplayName: Int = getColumnIndexOrThrow(statement, "displayName")
                val _cursorIndexOfColor: Int = getColumnIndexOrThrow(statement, "color")
                val _cursorIndexOfModified: Int = getColumnIndexOrThrow(statement, "modified")
                val _cursorIndexOfPublishDate: Int = getColumnIndexOrThrow(statement, "publishDate")
                val _cursorIndexOfName: Int = getColumnIndexOrThrow(statement, "name")
                val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(statement, "description")
                val _cursorIndexOfUsedLanguage: Int = getColumnIndexOrThrow(statement, "usedLanguage")
                val _cursorIndexOfDefaultLanguage: Int =
                    getColumnIndexOrThrow(statement, "defaultLanguage")
                val _cursorIndexOfPublished: Int = getColumnIndexOrThrow(statement, "published")
                val _cursorIndexOfCategories: Int = getColumnIndexOrThrow(statement, "categories")
                val _cursorIndexOfImageUrls: Int = getColumnIndexOrThrow(statement, "imageUrls")
                val _cursorIndexOfVisibility: Int = getColumnIndexOrThrow(statement, "visibility")
                val _cursorIndexOfMembershipStatus: Int =
                    getColumnIndexOrThrow(statement, "membershipStatus")
                val _cursorIndexOfCommunityIsPublic: Int =
                    getColumnIndexOrThrow(statement, "communityIsPublic")
                val _cursorIndexOfAppNavigation: Int = getColumnIndexOrThrow(statement, "appNavigation")
                val _cursorIndexOfTopApps: Int = getColumnIndexOrThrow(statement, "topApps")
                val _cursorIndexOfSubscribed: Int = getColumnIndexOrThrow(statement, "subscribed")
                val _cursorIndexOfMemberCount: Int = getColumnIndexOrThrow(statement, "memberCount")
                val _cursorIndexOfPermissions: Int = getColumnIndexOrThrow(statement, "permissions")
                val _cursorIndexOfLocalType: Int = getColumnIndexOrThrow(statement, "localType")
                val _result = ArrayList<Community>()
                while (cursor.moveToNext()) {
                    val item: Community
                    val _tmpId: String = statement.getText(_cursorIndexOfId)
                    val _tmpSlug: String? =
                        if (cursor.isNull(_cursorIndexOfSlug)) null else statement.getText(_cursorIndexOfSlug)
                    val _tmpTypeName: String = statement.getText(_cursorIndexOfTypeName)
                    val _tmpCreated: Long? =
                        if (cursor.isNull(_cursorIndexOfCreated)) null else cursor.getLong(_cursorIndexOfCreated)
                    val _tmpDisplayNameInitials: String = statement.getText(_cursorIndexOfDisplayNameInitials)
                    val _tmpDisplayName: String = statement.getText(_cursorIndexOfDisplayName)
                    val _tmpColor: String = statement.getText(_cursorIndexOfColor)
                    val _tmpModified: Long? =
                        if (cursor.isNull(_cursorIndexOfModified)) null else cursor.getLong(_cursorIndexOfModified)
                    val _tmpPublishDate: Long? =
                        if (cursor.isNull(_cursorIndexOfPublishDate)) null else cursor.getLong(_cursorIndexOfPublishDate)
                    val _tmpName: String = statement.getText(_cursorIndexOfName)
                    val _tmpDescription: String? =
                        if (cursor.isNull(_cursorIndexOfDescription)) null else statement.getText(_cursorIndexOfDescription)
                    val _tmpUsedLanguage: String? =
                        if (cursor.isNull(_cursorIndexOfUsedLanguage)) null else statement.getText(_cursorIndexOfUsedLanguage)
                    val _tmpDefaultLanguage: String? =
                        if (cursor.isNull(_cursorIndexOfDefaultLanguage)) null
                        else statement.getText(_cursorIndexOfDefaultLanguage)
                    val _tmpPublishedInt: Int? =
                        if (cursor.isNull(_cursorIndexOfPublished)) null else cursor.getLong(_cursorIndexOfPublished).toInt()
                    // Same three-state rule as in the first branch: NULL gives null, 0 gives
                    // false, any other value gives true.
                    val _tmpPublished: Boolean? =
                        if (_tmpPublishedInt != null) _tmpPublishedInt != 0 else null
                    val s11: String? =
                        if (cursor.isNull(_cursorIndexOfCategories)) null else statement.getText(_cursorIndexOfCategories)
                    val _tmpCategories = converters.convertCategories(s11)
                    val s12: String? =
                        if (cursor.isNull(_cursorIndexOfImageUrls)) null else statement.getText(_cursorIndexOfImageUrls)
                    val _tmpImageUrls = converters.stringToImageUrls(s12)
                    val _tmpVisibility: String = statement.getText(_cursorIndexOfVisibility)
                    val s14: String? =
                        if (cursor.isNull(_cursorIndexOfMembershipStatus)) null
                        else statement.getText(_cursorIndexOfMembershipStatus)
                    // The two required enum columns still go through Converters itself, not the
                    // local converters, and throw on null exactly as in the first branch.
                    val _tmpMembershipStatus: MembershipStatus = Converters.toMembershipStatus(s14)
                        ?: throw IllegalStateException("Expected NON-NULL 'com.quaranix.messenger.android.io.persistence.`data`.MembershipStatus', but it was NULL.")
                    val _tmpCommunityIsPublic: Boolean =
                        cursor.getLong(_cursorIndexOfCommunityIsPublic).toInt() != 0
                    val _tmpAppNavigation = converters.toAppNavigation(
                        if (cursor.isNull(_cursorIndexOfAppNavigation)) null else statement.getText(_cursorIndexOfAppNavigation)
                    )
                    val _tmpTopApps = converters.toTopApps(
                        if (cursor.isNull(_cursorIndexOfTopApps)) null else statement.getText(_cursorIndexOfTopApps)
                    )
                    val _tmpSubscribed: Boolean = cursor.getLong(_cursorIndexOfSubscribed).toInt() != 0
                    // Narrowed with toInt as in the first branch, so counts above Int.MAX_VALUE
                    // wrap to negative numbers.
                    val _tmpMemberCount: Int = cursor.getLong(_cursorIndexOfMemberCount).toInt()
                    val _tmpPermissions = converters.toPermissions(
                        if (cursor.isNull(_cursorIndexOfPermissions)) null else statement.getText(_cursorIndexOfPermissions)
                    )
                    val s1: String? =
                        if (cursor.isNull(_cursorIndexOfLocalType)) null else statement.getText(_cursorIndexOfLocalType)
                    val _tmpLocalType: CommunityLocalType = Converters.toCommunityLocalType(s1)
                        ?: throw IllegalStateException("Expected NON-NULL 'com.quaranix.messenger.android.io.persistence.`data`.CommunityLocalType', but it was NULL.")
                    item = Community(
                        id = _tmpId,
                        slug = _tmpSlug,
                        typeName = _tmpTypeName,
                        created = _tmpCreated,
                        displayNameInitials = _tmpDisplayNameInitials,
                        displayName = _tmpDisplayName,
                        color = _tmpColor,
                        modified = _tmpModified,
                        publishDate = _tmpPublishDate,
                        name = _tmpName,
                        description = _tmpDescription,
                        usedLanguage = _tmpUsedLanguage,
                        defaultLanguage = _tmpDefaultLanguage,
                        published = _tmpPublished,
                        categories = _tmpCategories,
                        imageUrls = _tmpImageUrls,
                        visibility = _tmpVisibility,
                        membershipStatus = _tmpMembershipStatus,
                        communityIsPublic = _tmpCommunityIsPublic,
                        appNavigation = _tmpAppNavigation,
                        topApps = _tmpTopApps,
                        subscribed = _tmpSubscribed,
                        memberCount = _tmpMemberCount,
                        permissions = _tmpPermissions,
                        localType = _tmpLocalType,
                    )
                    _result.add(item)
                }
                return _result
            }
        }
    }
}
