/*
 * Loads the active apps stored for one sender from page_apps as AppResponse objects. The owning
 * AppDao's converters turn the permissions and settings columns into typed values. The constructor
 * captures the sender id, the owner and an operation code. invoke then prepares the statement on
 * the connection it is given, binds the sender id, maps each row and closes the statement before
 * returning. Both operation branches hold the same query and mapping, so every code yields the
 * same list, and a change to one branch must be repeated in the other.
 */
package app.store

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.quaranix.messenger.android.io.model.receive.AppPermissionResponse
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.model.receive.AppSettingsResponse

/**
 * Implementing Function1 lets an instance be passed wherever a block taking a connection is
 * expected. The list it builds comes back typed as Any.
 */
@Suppress("NAME_SHADOWING", "ktlint:standard:function-naming")
internal  class PageAppsQuery : Function1<SQLiteConnection, Any> {
    private val senderId: String
    private val owner: AppDao
    private val operation: Int

    /**
     * The constructor only assigns the three fields. Nothing is validated, and the database is not
     * touched until invoke is called.
     */
    constructor(senderId: String, owner: AppDao, operation: Int) {
        this@PageAppsQuery.senderId = senderId
        this.owner = owner
        this.operation = operation
    }

    override fun invoke(connection: SQLiteConnection): Any {
        // Only 0 is matched explicitly; every other value, negative ones included, takes the else
        // branch.
        when (this.operation) {
            0 -> {
                val senderId = this.senderId
                val owner = this.owner
                // Rows are filtered by sender and active = 1 with no ORDER BY, so callers cannot
                // rely on the order of the list.
                val sql = "SELECT * FROM page_apps WHERE senderId = ? AND active = 1"
                val statement = connection.prepare(sql)
                try {
                    val bindingIndex = 1
                    // The single placeholder is bound as text at index 1. A sender id with no
                    // stored rows gives an empty list, not null.
                    statement.bindText(bindingIndex, senderId)
                    // Unlike the lookups in mapContact, each lookup here throws if the name is
                    // missing from the result. A result lacking any of these fifteen columns
                    // therefore fails before the first row is read.
                    val columnIndexId = getColumnIndexOrThrow(statement, "id")
                    val columnIndexKey = getColumnIndexOrThrow(statement, "key")
                    val columnIndexDisplayName = getColumnIndexOrThrow(statement, "displayName")
                    val columnIndexSlug = getColumnIndexOrThrow(statement, "slug")
                    val columnIndexTypeName = getColumnIndexOrThrow(statement, "typeName")
                    val columnIndexActive = getColumnIndexOrThrow(statement, "active")
                    val columnIndexSenderId = getColumnIndexOrThrow(statement, "senderId")
                    val columnIndexSenderSlug = getColumnIndexOrThrow(statement, "senderSlug")
                    val columnIndexSenderType = getColumnIndexOrThrow(statement, "senderType")
                    val columnIndexSenderName = getColumnIndexOrThrow(statement, "senderName")
                    val columnIndexRootFolderId = getColumnIndexOrThrow(statement, "rootFolderId")
                    val columnIndexPermissions = getColumnIndexOrThrow(statement, "_permissions")
                    // group is an SQL keyword, but here it is only looked up by name in the SELECT
                    // * result, so no quoting is involved.
                    val columnIndexGroup = getColumnIndexOrThrow(statement, "group")
                    val columnIndexSettings = getColumnIndexOrThrow(statement, "settings")
                    val columnIndexDefaultLanguage = getColumnIndexOrThrow(statement, "defaultLanguage")
                    val result = ArrayList<AppResponse>()
                    // Each step moves to the next matching row, and the loop ends when step
                    // returns false after the last one.
                    while (statement.step()) {
                        // id and key are read with getText directly. Every other text column goes
                        // through isNull first and becomes null for SQL NULL.
                        val id = statement.getText(columnIndexId)
                        val key = statement.getText(columnIndexKey)
                        val displayName = if (statement.isNull(columnIndexDisplayName)) null else statement.getText(columnIndexDisplayName)
                        val slug = if (statement.isNull(columnIndexSlug)) null else statement.getText(columnIndexSlug)
                        val typeName = if (statement.isNull(columnIndexTypeName)) null else statement.getText(columnIndexTypeName)
                        // The WHERE clause keeps only rows with active = 1, so this reads 1 and
                        // active is true for every returned row.
                        val active = statement.getLong(columnIndexActive).toInt() != 0
                        // A NULL senderId cannot satisfy senderId = ?, so this value is never null
                        // for a returned row. It is named apart from the senderId local that was
                        // bound above.
                        val senderIdValue = if (statement.isNull(columnIndexSenderId)) null else statement.getText(columnIndexSenderId)
                        val senderSlug = if (statement.isNull(columnIndexSenderSlug)) null else statement.getText(columnIndexSenderSlug)
                        val senderType = if (statement.isNull(columnIndexSenderType)) null else statement.getText(columnIndexSenderType)
                        val senderName = if (statement.isNull(columnIndexSenderName)) null else statement.getText(columnIndexSenderName)
                        val rootFolderId = if (statement.isNull(columnIndexRootFolderId)) null else statement.getText(columnIndexRootFolderId)
                        val permissionsText = if (statement.isNull(columnIndexPermissions)) null else statement.getText(columnIndexPermissions)
                        // Stored text, or null for SQL NULL, goes to the owner's converter. The
                        // local is declared non-null, so no row can carry a null permissions
                        // value.
                        val permissions: AppPermissionResponse = owner.converters.toAppPermissionResponse(permissionsText)
                        val groupValue = if (statement.isNull(columnIndexGroup)) null else statement.getText(columnIndexGroup)
                        val settingsText = if (statement.isNull(columnIndexSettings)) null else statement.getText(columnIndexSettings)
                        // Settings follow the same path as permissions, through the same
                        // owner.converters instance.
                        val settings: AppSettingsResponse = owner.converters.toAppSettingsResponse(settingsText)
                        val defaultLanguage = if (statement.isNull(columnIndexDefaultLanguage)) null else statement.getText(columnIndexDefaultLanguage)
                        result.add(
                            AppResponse(
                                id = id,
                                key = key,
                                displayName = displayName,
                                slug = slug,
                                typeName = typeName,
                                active = active,
                                senderId = senderIdValue,
                                senderSlug = senderSlug,
                                senderType = senderType,
                                senderName = senderName,
                                rootFolderId = rootFolderId,
                                permissions = permissions,
                                group = groupValue,
                                settings = settings,
                                defaultLanguage = defaultLanguage
                            )
                        )
                    }
                    // Returning from inside try still runs finally, so the statement is closed
                    // after the list is built. A throw during mapping closes it as well and
                    // propagates.
                    return result
                } finally {
                    statement.close()
                }
            }
            else -> {
                val senderId = this.senderId
                val owner = this.owner
                val sql = "SELECT * FROM page_apps WHERE senderId = ? AND active = 1"
                val statement = connection.prepare(sql)
                try {
                    val bindingIndex = 1
                    statement.bindText(bindingIndex, senderId)
                    val columnIndexId = getColumnIndexOrThrow(statement, "id")
                    val columnIndexKey = getColumnIndexOrThrow(statement, "key")
                    val columnIndexDisplayName = getColumnIndexOrThrow(statement, "displayName")
                    val columnIndexSlug = getColumnIndexOrThrow(statement, "slug")
                    val columnIndexTypeName = getColumnIndexOrThrow(statement, "typeName")
                    val columnIndexActive = getColumnIndexOrThrow(statement, "active")
                    val columnIndexSenderId = getColumnIndexOrThrow(statement, "senderId")
                    val columnIndexSenderSlug = getColumnIndexOrThrow(statement, "senderSlug")
                    val columnIndexSenderType = getColumnIndexOrThrow(statement, "senderType")
                    val columnIndexSenderName = getColumnIndexOrThrow(statement, "senderName")
                    val columnIndexRootFolderId = getColumnIndexOrThrow(statement, "rootFolderId")
                    val columnIndexPermissions = getColumnIndexOrThrow(statement, "_permissions")
                    val columnIndexGroup = getColumnIndexOrThrow(statement, "group")
                    val columnIndexSettings = getColumnIndexOrThrow(statement, "settings")
                    val columnIndexDefaultLanguage = getColumnIndexOrThrow(statement, "defaultLanguage")
                    val result = ArrayList<AppResponse>()
                    while (statement.step()) {
                        val id = statement.getText(columnIndexId)
                        val key = statement.getText(columnIndexKey)
                        val displayName = if (statement.isNull(columnIndexDisplayName)) null else statement.getText(columnIndexDisplayName)
                        val slug = if (statement.isNull(columnIndexSlug)) null else statement.getText(columnIndexSlug)
                        val typeName = if (statement.isNull(columnIndexTypeName)) null else statement.getText(columnIndexTypeName)
                        val active = statement.getLong(columnIndexActive).toInt() != 0
                        val senderIdValue = if (statement.isNull(columnIndexSenderId)) null else statement.getText(columnIndexSenderId)
                        val senderSlug = if (statement.isNull(columnIndexSenderSlug)) null else statement.getText(columnIndexSenderSlug)
                        val senderType = if (statement.isNull(columnIndexSenderType)) null else statement.getText(columnIndexSenderType)
                        val senderName = if (statement.isNull(columnIndexSenderName)) null else statement.getText(columnIndexSenderName)
                        val rootFolderId = if (statement.isNull(columnIndexRootFolderId)) null else statement.getText(columnIndexRootFolderId)
                        val permissionsText = if (statement.isNull(columnIndexPermissions)) null else statement.getText(columnIndexPermissions)
                        val permissions: AppPermissionResponse = owner.converters.toAppPermissionResponse(permissionsText)
                        val groupValue = if (statement.isNull(columnIndexGroup)) null else statement.getText(columnIndexGroup)
                        val settingsText = if (statement.isNull(columnIndexSettings)) null else statement.getText(columnIndexSettings)
                        val settings: AppSettingsResponse = owner.converters.toAppSettingsResponse(settingsText)
                        val defaultLanguage = if (statement.isNull(columnIndexDefaultLanguage)) null else statement.getText(columnIndexDefaultLanguage)
                        result.add(
                            AppResponse(
                                id = id,
                                key = key,
                                displayName = displayName,
                                slug = slug,
                                typeName = typeName,
                                active = active,
                                senderId = senderIdValue,
                                senderSlug = senderSlug,
                                senderType = senderType,
                                senderName = senderName,
                                rootFolderId = rootFolderId,
                                permissions = permissions,
                                group = groupValue,
                                settings = settings,
                                defaultLanguage = defaultLanguage
                            )
                        )
                    }
                    return result
                } finally {
                    statement.close()
                }
            }
        }
    }
}
