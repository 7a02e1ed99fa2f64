/*
 * Reads and writes the `widget` table. COLUMNS fixes the column order that the insert and update
 * statements and bind all share. Single writes run WidgetAction blocks through blocking write
 * transactions, getWidget and getWidgets run WidgetQuery blocks read-only, and insertAll writes
 * its whole list in one transaction. deleteByParent and queryByParent take the caller's
 * connection, so they run inside whatever transaction that caller holds. read finds its columns by
 * name, so it does not depend on the `SELECT *` order.
 */
package app.store

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.model.Widget
import app.data.model.WidgetType

/** Room DAO of the `widget` table: the widgets of pages, apps and landing pages. */
class WidgetDao(@JvmField val db: RoomDatabase) {

    /**
     * converters turns widget settings into stored text and back.
     */
    @JvmField
    val converters = Converters()

    /**
     * With nine entries in COLUMNS, this builds nine backticked column names and nine
     * placeholders. OR REPLACE removes a conflicting row before the new one is written.
     */
    @JvmField
    val insertAdapter = SqlInsertAdapter<Widget>(
        "INSERT OR REPLACE INTO `widget` (" + COLUMNS.joinToString(",") { "`$it`" } + ") VALUES (" +
            COLUMNS.joinToString(",") { "?" } + ")",
    ) { statement, widget -> bind(statement, widget) }

    /**
     * The SET clause uses parameters 1 to 9 in COLUMNS order, and the WHERE id takes parameter 10.
     */
    @JvmField
    val __updateAdapterOfWidget = SqlDeleteAdapter<Widget>(
        "UPDATE OR ABORT `widget` SET " + COLUMNS.joinToString(",") { "`$it` = ?" } + " WHERE `id` = ?",
    ) { statement, widget ->
        bind(statement, widget)
        // COLUMNS.size + 1 is 10 here, so adding a column moves the id parameter along with it.
        statement.bindText(COLUMNS.size + 1, widget.id)
    }

    /**
     * Rows are deleted by id only.
     */
    @JvmField
    val deleteAdapter = SqlDeleteAdapter<Widget>("DELETE FROM `widget` WHERE `id` = ?") { statement, widget ->
        statement.bindText(1, widget.id)
    }

    /** The widget with the id (throws when none is stored). */
    suspend fun getWidget(id: String): Widget = performSuspending(db, true, false, WidgetQuery(id, this, 0)) as Widget

    /** The rich-text widgets of a parent (page, app or landing page). */
    @Suppress("UNCHECKED_CAST")
    suspend fun getWidgets(parentId: String): List<Widget> =
        performSuspending(db, true, false, WidgetQuery(parentId, this, 1)) as List<Widget>

    /**
     * The block's result is cast to Long, so any other type throws here.
     */
    fun insert(widget: Widget): Long = performBlocking(db, false, true, WidgetAction(this, widget, 1)) as Long

    fun update(widget: Widget) {
        performBlocking(db, false, true, WidgetAction(this, widget, 0))
    }

    fun save(widget: Widget): Widget = performBlocking(db, false, true, WidgetAction(this, widget, 2)) as Widget

    /**
     * The whole list is inserted in one write transaction, so one failure rolls back the entire
     * batch.
     */
    fun insertAll(widgets: List<Widget>) {
        performBlocking(db, false, true) { connection -> insertAdapter.insert(connection, widgets) }
    }

    /** Deletes every widget of a parent; how many were deleted. */
    fun deleteByParent(connection: SQLiteConnection, parentId: String): Int {
        // This deletes on the caller's connection, so whether it commits depends on the caller's
        // transaction.
        val statement = connection.prepare("DELETE FROM `widget` WHERE `parentId` = ?")
        try {
            statement.bindText(1, parentId)
            statement.step()
        } finally {
            // The statement is closed in finally, so a failed step still releases it.
            statement.close()
        }
        return zg.d_2.p(connection)
    }

    /** The widgets of a parent in their order (slot, then priority), at most [limit] when given. */
    fun queryByParent(connection: SQLiteConnection, parentId: String?, limit: Int?): List<Widget> {
        // Widgets come back ordered by slot and then by priority, with the row count limited by
        // the second parameter.
        val statement = connection.prepare(
            "SELECT * FROM `widget` WHERE `parentId` = ? ORDER BY `slot`, `priority` LIMIT ?",
        )
        try {
            statement.text(1, parentId)
            // A null limit is bound as -1, which SQLite treats as no limit. For example, limit 3
            // returns at most three widgets, and null returns all of them.
            statement.bindLong(2, limit?.toLong() ?: -1L)
            val result = ArrayList<Widget>()
            // When the parent has no widgets, an empty list is returned.
            while (statement.step()) result.add(read(statement))
            return result
        } finally {
            statement.close()
        }
    }

    /**
     * Columns are found by name through getColumnIndexOrThrow, so a missing column throws instead
     * of reading the wrong one.
     */
    private fun read(statement: SQLiteStatement): Widget {
        fun column(name: String) = getColumnIndexOrThrow(statement, name)
        // The index of settings is kept because the column is read twice: once for the NULL check
        // and once for its text.
        val settings = column("settings")
        val revision = column("revisionNumber")
        // An unknown type text becomes UNSUPPORTED. Missing settings, or settings the converter
        // turns into null, throw IllegalStateException. priority and revisionNumber are narrowed
        // to Int.
        return Widget(
            id = statement.getText(column("id")),
            parentId = statement.getText(column("parentId")),
            parentType = statement.getText(column("parentType")),
            type = WidgetType.fromValue(statement.getText(column("type"))) ?: WidgetType.UNSUPPORTED,
            key = statement.getText(column("key")),
            slot = statement.getText(column("slot")),
            priority = statement.getLong(column("priority")).toInt(),
            settings = converters.toWidgetSettings(if (statement.isNull(settings)) null else statement.getText(settings))
                ?: throw IllegalStateException("A widget without settings"),
            revisionNumber = if (statement.isNull(revision)) null else statement.getLong(revision).toInt(),
        )
    }

    /**
     * The parameter numbers 1 to 9 are written by hand and must follow COLUMNS. A new column needs
     * a bind line here and changes the id parameter of the update.
     */
    private fun bind(statement: SQLiteStatement, widget: Widget) {
        statement.bindText(1, widget.id)
        statement.bindText(2, widget.parentId)
        statement.bindText(3, widget.parentType)
        statement.bindText(4, widget.type.value)
        statement.bindText(5, widget.key)
        statement.bindText(6, widget.slot)
        statement.bindLong(7, widget.priority.toLong())
        statement.text(8, converters.fromWidgetSettings(widget.settings))
        statement.long(9, widget.revisionNumber?.toLong())
    }

    companion object {
        /**
         * This single list is the source of the column names and placeholders for both write
         * statements.
         */
        private val COLUMNS = listOf("id", "parentId", "parentType", "type", "key", "slot", "priority", "settings", "revisionNumber")

        /** Stores the widget in place of the one with its id. */
        @JvmStatic
        fun saveWidgetInTransaction(dao: WidgetDao, widget: Widget, connection: SQLiteConnection) {
            // The row with the widget's id is deleted first and then the widget is inserted, so
            // exactly one row for that id remains.
            dao.deleteAdapter.handle(connection, widget)
            dao.insertAdapter.insert(connection, widget)
        }
    }
}
