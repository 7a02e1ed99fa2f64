/*
 * Keeps each sender's apps in the `page_apps` table. getApps reads them through a query object.
 * replaceApps swaps a sender's whole list inside one write transaction. insertItemsInTransaction
 * runs the delete and insert adapters on a connection the caller already holds. Both adapters cast
 * every item to AppResponse, so their lists must hold only that type.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.store.Converters
import app.store.ContactListTask
import app.store.PageAppsQuery
import app.store.SqlDeleteAdapter
import app.store.SqlInsertAdapter
import app.store.text
import com.quaranix.messenger.android.io.model.receive.AppResponse

/** Room DAO of the `page_apps` table: the apps of each sender (page, community, user). */
open class PageAppsDao(@JvmField val database: RoomDatabase) {

    /**
     * Turns an app's permissions and settings into the text that is bound to the `_permissions`
     * and `settings` columns.
     */
    @JvmField
    val converters = Converters()

    /**
     * INSERT OR REPLACE means a row whose `id` is already stored is replaced, not doubled.
     * Placeholders 1 to 15 follow the column list in order, and the binds below match them.
     */
    @JvmField
    val insertionAdapter = SqlInsertAdapter<Any?>(
        "INSERT OR REPLACE INTO `page_apps` (`id`,`key`,`displayName`,`slug`,`typeName`,`active`,`senderId`,`senderSlug`," +
            "`senderType`,`senderName`,`rootFolderId`,`_permissions`,`group`,`settings`,`defaultLanguage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
    ) { statement, item ->
        val app = item as AppResponse
        statement.bindText(1, app.id)
        statement.text(2, app.key)
        statement.text(3, app.displayName)
        statement.text(4, app.slug)
        statement.text(5, app.typeName)
        // SQLite has no boolean type, so active is stored as 1 or 0.
        statement.bindLong(6, if (app.active) 1L else 0L)
        statement.text(7, app.senderId)
        statement.text(8, app.senderSlug)
        statement.text(9, app.senderType)
        statement.text(10, app.senderName)
        statement.text(11, app.rootFolderId)
        statement.text(12, converters.fromAppPermissionResponse(app.permissions))
        statement.text(13, app.group)
        statement.text(14, converters.fromAppSettingsResponse(app.settings))
        statement.text(15, app.defaultLanguage)
    }

    @JvmField
    val deletionAdapter = SqlDeleteAdapter<Any?>("DELETE FROM `page_apps` WHERE `id` = ?") { statement, item ->
        statement.bindText(1, (item as AppResponse).id)
    }

    /** The active apps stored for [senderId]. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getApps(senderId: String): List<AppResponse> =
        performSuspending(database, true, false, PageAppsQuery(senderId, this, 0)) as List<AppResponse>

    /** Stores [apps] as the apps of [senderId], in place of those stored for it before. */
    suspend fun replaceApps(senderId: String, apps: List<AppResponse>) {
        // The call is not read-only and runs in a transaction. The delete and the new rows commit
        // together, so no reader sees the sender with no apps in between.
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM `page_apps` WHERE `senderId` = ?").use {
                it.bindText(1, senderId)
                it.step()
            }
            ContactListTask(this, apps, 1).invoke(connection)
        }
    }

    /**
     * Each item is deleted by id and then inserted again. No transaction is opened here, so the
     * caller's connection decides whether one holds.
     */
    fun insertItemsInTransaction(items: List<Any?>, connection: SQLiteConnection) {
        deletionAdapter.handleMultiple(connection, items)
        insertionAdapter.insert(connection, items)
    }
}

/** The Room implementation of PageAppsDao. */
typealias PageAppsDao_Impl = PageAppsDao
