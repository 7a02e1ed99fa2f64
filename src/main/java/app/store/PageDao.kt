/*
 * Reads and writes the `page` table, where the same page id can sit in several lists and the
 * update statement matches a row by id and list (localType) together. Single-page writes run
 * FileItemTask blocks through performBlocking in a write transaction. List inserts and the
 * per-list reads and counts run through performSuspending. getById is a Room flow that is re-run
 * whenever `page` changes. insertAdapter and updateAdapter both fill parameters 1 to 5 through
 * bind, so bind's order must follow the column list of both statements.
 */
package app.store

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.model.AttachmentItem
import kotlinx.coroutines.flow.filterNotNull
import com.quaranix.messenger.android.io.persistence.data.Page.Companion.PageLocalType

/** Room DAO of the `page` table: the pages of each pages list, a page once per list. */
class PageDao(@JvmField val database: RoomDatabase) {

    /** How a list (local type) is kept in the `localType` column. */
    class PageConverter {
        /**
         * The enum constant's name is stored, and a null type stays null.
         */
        fun toStorageString(localType: PageLocalType?): String? = localType?.name

        /**
         * valueOf throws IllegalArgumentException for a name that matches no constant, so renaming
         * a PageLocalType constant makes rows stored under the old name unreadable here.
         */
        fun fromStorageString(value: String?): PageLocalType? = value?.let { PageLocalType.valueOf(it) }
    }

    @JvmField
    val converter = PageConverter()

    /**
     * OR REPLACE removes any row that conflicts on a unique key before writing the new one. The
     * adapter is typed Any, so an entity that is not an AttachmentItem throws ClassCastException
     * when it is bound.
     */
    @JvmField
    val insertAdapter = SqlInsertAdapter<Any>(
        "INSERT OR REPLACE INTO `page` (`id`,`data`,`localType`,`subscribed`,`userSubscriptionsCount`) VALUES (?,?,?,?,?)",
    ) { statement, page -> bind(statement, page as AttachmentItem) }

    /**
     * This adapter runs an UPDATE, not a delete. Its handle returns the number of rows changed,
     * and insertAndReturnIdInTransaction uses that number to decide whether to insert. OR ABORT
     * makes a constraint conflict fail the statement.
     */
    @JvmField
    val updateAdapter = SqlDeleteAdapter<Any>(
        "UPDATE OR ABORT `page` SET `id` = ?, `data` = ?, `localType` = ?, `subscribed` = ?, `userSubscriptionsCount` = ? " +
            "WHERE `id` = ? AND `localType` = ?",
    ) { statement, page ->
        bind(statement, page as AttachmentItem)
        // After bind has filled parameters 1 to 5 with the new values, parameters 6 and 7 pick the
        // row by the page's id and list. Both come from the same page, so an update never moves a
        // row to another id or list.
        statement.bindText(6, page.id)
        statement.bindText(7, page.localType.name)
    }

    /**
     * The block's result is cast to Long, so a block that yields any other type throws here.
     */
    fun insert(page: AttachmentItem): Long = performBlocking(database, false, true, FileItemTask(this, page, 0)) as Long

    fun update(page: AttachmentItem) {
        performBlocking(database, false, true, FileItemTask(this, page, 1))
    }

    /** Stores the pages in their lists, replacing those stored with the same id there. */
    suspend fun insertPages(pages: List<AttachmentItem>) {
        // The pages are written in one write transaction, so if one insert fails the whole batch
        // is rolled back.
        performSuspending(database, false, true) { connection -> insertAdapter.insert(connection, pages) }
    }

    /**
     * This is a read-only call without a transaction, while deleteByLocalType below opens a write
     * transaction.
     */
    suspend fun countByLocalType(localType: PageLocalType): Int =
        performSuspending(database, true, false, PageTypeCountTask(this, localType, 0))

    suspend fun deleteByLocalType(localType: PageLocalType): Int =
        performSuspending(database, false, true, PageTypeCountTask(this, localType, 1))

    /** The stored page [id] (from any list), again whenever the table changes; nothing until it is stored. */
    fun getById(id: String): kotlinx.coroutines.flow.Flow<AttachmentItem> =
        androidx.room.coroutines.createFlow(database, false, arrayOf("page")) { connection ->
            val statement = connection.prepare(
                "SELECT `id`, `data`, `localType`, `subscribed`, `userSubscriptionsCount` FROM `page` WHERE `id` = ? LIMIT 1",
            )
            // LIMIT 1 is needed because an id can be stored in several lists. With no ORDER BY,
            // which list's row is returned is not defined. A missing row yields null, which
            // filterNotNull drops, so the flow stays silent until the page exists.
            try {
                statement.bindText(1, id)
                if (!statement.step()) null else AttachmentItem(
                    statement.getText(0),
                    if (statement.isNull(1)) null else statement.getText(1),
                    converter.fromStorageString(statement.getText(2)) ?: PageLocalType.ALL,
                    statement.getLong(3) != 0L,
                    if (statement.isNull(4)) null else statement.getLong(4),
                )
            } finally {
                // The statement is closed in finally, so a failure while reading a row still
                // releases it.
                statement.close()
            }
        }.filterNotNull()

    /** The pages of a list, in the order stored. */
    suspend fun pagesByLocalType(localType: PageLocalType): List<AttachmentItem> = performSuspending(database, true, false) { connection ->
        val statement = connection.prepare(
            "SELECT `id`, `data`, `localType`, `subscribed`, `userSubscriptionsCount` FROM `page` WHERE `localType` = ?",
        )
        try {
            // The list is bound by its enum name, the same text toStorageString stores.
            statement.bindText(1, localType.name)
            val result = ArrayList<AttachmentItem>()
            while (statement.step()) {
                result.add(
                    AttachmentItem(
                        statement.getText(0),
                        if (statement.isNull(1)) null else statement.getText(1),
                        converter.fromStorageString(statement.getText(2)) ?: localType,
                        statement.getLong(3) != 0L,
                        if (statement.isNull(4)) null else statement.getLong(4),
                    ),
                )
            }
            // When the list has no pages, the result is an empty list, not null.
            result
        } finally {
            statement.close()
        }
    }

    /**
     * The parameter numbers here must follow the column order of both the INSERT and the UPDATE
     * statements.
     */
    private fun bind(statement: SQLiteStatement, page: AttachmentItem) {
        statement.bindText(1, page.id)
        statement.text(2, page.data)
        statement.bindText(3, page.localType.name)
        // subscribed is stored as 1 or 0 and read back as true for any value other than 0.
        statement.bindLong(4, if (page.subscribed) 1L else 0L)
        statement.long(5, page.subscriberCount)
    }

    companion object {
        /** Stores the page in place of the one with its id in its list. */
        @JvmStatic
        fun insertAndReturnIdInTransaction(dao: PageDao, page: AttachmentItem, connection: SQLiteConnection): Long {
            // The update runs first, and a new row is inserted only when no row matched. For
            // example, a page already stored in its list is updated in place and -1 comes back; a
            // new page is inserted and its row id comes back. So -1 means "updated", not an error.
            if (dao.updateAdapter.handle(connection, page) == 0) return dao.insertAdapter.insertAndReturnId(connection, page)
            return -1L
        }
    }
}
