/*
 * Reads widgets from the widget table on a given connection, in one of two shapes picked by tag.
 * Tag 0 treats id as a widget id and returns exactly one Widget, throwing if no row matches. Any
 * other tag treats id as a parent id and returns an ArrayList of that parent's widgets of one
 * fixed type, which may be empty. Both branches resolve column indexes by name before stepping and
 * build each Widget with type and settings required to be non-null.
 */
package app.store

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.model.Widget
import app.data.model.WidgetSettings
import app.data.model.WidgetType

import java.util.ArrayList

/**
 * id is bound to the first placeholder: it is a widget id for tag 0 and a parent id otherwise.
 * repository supplies the converters for the settings column.
 */
class WidgetQuery(
    val id: String,
    val repository: WidgetDao,
    val tag: Int,
) : Function1<SQLiteConnection, Any> {

    /**
     * The result is a Widget for tag 0 and an ArrayList<Widget> otherwise, so a caller needing the
     * value casts it by the tag it used.
     */
    override fun invoke(connection: SQLiteConnection): Any {
        when (this.tag) {
            0 -> {
                val stmt: SQLiteStatement = connection.prepare("SELECT * FROM widget WHERE id = ?")
                try {
                    stmt.bindText(1, this.id)
                    // Indexes come from the prepared statement's result columns, so they are known
                    // before step runs. A renamed or missing column throws here.
                    val _cursorIndexOfId = getColumnIndexOrThrow(stmt, "id")
                    val _cursorIndexOfParentId = getColumnIndexOrThrow(stmt, "parentId")
                    val _cursorIndexOfParentType = getColumnIndexOrThrow(stmt, "parentType")
                    val _cursorIndexOfType = getColumnIndexOrThrow(stmt, "type")
                    val _cursorIndexOfKey = getColumnIndexOrThrow(stmt, "key")
                    val _cursorIndexOfSlot = getColumnIndexOrThrow(stmt, "slot")
                    val _cursorIndexOfPriority = getColumnIndexOrThrow(stmt, "priority")
                    val _cursorIndexOfSettings = getColumnIndexOrThrow(stmt, "settings")
                    val _cursorIndexOfRevisionNumber = getColumnIndexOrThrow(stmt, "revisionNumber")
                    // Only the first row is read, so extra matching rows would be ignored. Zero
                    // rows throw IllegalStateException instead of returning null.
                    if (!stmt.step()) {
                        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.quaranix.messenger.android.io.persistence.`data`.Widget>.")
                    }
                    val _tmpId: String
                    _tmpId = stmt.getText(_cursorIndexOfId)
                    val _tmpParentId: String
                    _tmpParentId = stmt.getText(_cursorIndexOfParentId)
                    val _tmpParentType: String
                    _tmpParentType = stmt.getText(_cursorIndexOfParentType)
                    val _tmp: String?
                    if (stmt.isNull(_cursorIndexOfType)) {
                        _tmp = null
                    } else {
                        _tmp = stmt.getText(_cursorIndexOfType)
                    }
                    // A NULL type column and a null from WidgetType.fromValue end in the same
                    // IllegalStateException.
                    val _tmpType: WidgetType = (if (_tmp != null) WidgetType.fromValue(_tmp) else null)
                        ?: throw IllegalStateException("Expected NON-NULL 'com.quaranix.messenger.android.io.persistence.`data`.WidgetType', but it was NULL.")
                    val _tmpKey: String
                    _tmpKey = stmt.getText(_cursorIndexOfKey)
                    val _tmpSlot: String
                    _tmpSlot = stmt.getText(_cursorIndexOfSlot)
                    val _tmpPriority: Int
                    // priority is narrowed with toInt, keeping only the low 32 bits.
                    _tmpPriority = stmt.getLong(_cursorIndexOfPriority).toInt()
                    val s3: String? = if (stmt.isNull(_cursorIndexOfSettings)) null else stmt.getText(_cursorIndexOfSettings)
                    // The settings text, or null for NULL, goes through the repository's
                    // converters. A null result throws, so every returned Widget has settings.
                    val _tmpSettings: WidgetSettings = this.repository.converters.toWidgetSettings(s3)
                        ?: throw IllegalStateException("Expected NON-NULL 'com.quaranix.messenger.android.io.persistence.`data`.WidgetSettings', but it was NULL.")
                    // revisionNumber is the only numeric field that may be null.
                    val _tmpRevisionNumber: Int? =
                        if (stmt.isNull(_cursorIndexOfRevisionNumber)) null else stmt.getLong(_cursorIndexOfRevisionNumber).toInt()
                    return Widget(
                        id = _tmpId,
                        parentId = _tmpParentId,
                        parentType = _tmpParentType,
                        type = _tmpType,
                        key = _tmpKey,
                        slot = _tmpSlot,
                        priority = _tmpPriority,
                        settings = _tmpSettings,
                        revisionNumber = _tmpRevisionNumber,
                    )
                } finally {
                    // Runs on return and on any of the throws above.
                    stmt.close()
                }
            }
            else -> {
                // With both revision placeholders NULL, the test becomes NULL = revisionNumber OR
                // NULL is NULL. The first part is NULL in SQL, but the second is true, so every
                // row passes whatever its revisionNumber, NULL included.
                val _stmt: SQLiteStatement = connection.prepare("SELECT * FROM widget WHERE parentId = ? AND (? = revisionNumber OR ? is NULL) AND type = ?")
                try {
                    // Placeholder 1 is compared with parentId, so here this.id is a parent's id.
                    _stmt.bindText(1, this.id)
                    // no revision filter: both revision placeholders are bound as NULL
                    _stmt.bindNull(2)
                    _stmt.bindNull(3)
                    // Fetched once and reused for every row's settings conversion.
                    val converters = this.repository.converters
                    // The type filter is the fixed text RTE, so only rows whose type column holds
                    // exactly that text are returned.
                    _stmt.bindText(4, "RTE")
                    val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfParentId = getColumnIndexOrThrow(_stmt, "parentId")
                    val _cursorIndexOfParentType = getColumnIndexOrThrow(_stmt, "parentType")
                    val _cursorIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                    val _cursorIndexOfKey = getColumnIndexOrThrow(_stmt, "key")
                    val _cursorIndexOfSlot = getColumnIndexOrThrow(_stmt, "slot")
                    val _cursorIndexOfPriority = getColumnIndexOrThrow(_stmt, "priority")
                    val _cursorIndexOfSettings = getColumnIndexOrThrow(_stmt, "settings")
                    val _cursorIndexOfRevisionNumber = getColumnIndexOrThrow(_stmt, "revisionNumber")
                    // Rows are appended in the order step yields them; the SQL has no ORDER BY.
                    val _result = ArrayList<Widget>()
                    // With no matching row the loop never runs and an empty list is returned,
                    // unlike tag 0, which throws.
                    while (_stmt.step()) {
                        val item: Widget
                        val _tmpId: String
                        _tmpId = _stmt.getText(_cursorIndexOfId)
                        val _tmpParentId: String
                        _tmpParentId = _stmt.getText(_cursorIndexOfParentId)
                        val _tmpParentType: String
                        _tmpParentType = _stmt.getText(_cursorIndexOfParentType)
                        val _tmp: String?
                        if (_stmt.isNull(_cursorIndexOfType)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getText(_cursorIndexOfType)
                        }
                        // Same rule as tag 0: a single row whose type yields null throws and
                        // discards the whole list.
                        val _tmpType: WidgetType = (if (_tmp != null) WidgetType.fromValue(_tmp) else null)
                            ?: throw IllegalStateException("Expected NON-NULL 'com.quaranix.messenger.android.io.persistence.`data`.WidgetType', but it was NULL.")
                        val _tmpKey: String
                        _tmpKey = _stmt.getText(_cursorIndexOfKey)
                        val _tmpSlot: String
                        _tmpSlot = _stmt.getText(_cursorIndexOfSlot)
                        val _tmpPriority: Int
                        _tmpPriority = _stmt.getLong(_cursorIndexOfPriority).toInt()
                        // A null settings result on any row likewise throws, dropping the rows
                        // already collected.
                        val _tmpSettings: WidgetSettings = converters.toWidgetSettings(
                            if (_stmt.isNull(_cursorIndexOfSettings)) null else _stmt.getText(_cursorIndexOfSettings)
                        ) ?: throw IllegalStateException("Expected NON-NULL 'com.quaranix.messenger.android.io.persistence.`data`.WidgetSettings', but it was NULL.")
                        val _tmpRevisionNumber: Int?
                        if (_stmt.isNull(_cursorIndexOfRevisionNumber)) {
                            _tmpRevisionNumber = null
                        } else {
                            _tmpRevisionNumber = _stmt.getLong(_cursorIndexOfRevisionNumber).toInt()
                        }
                        item = Widget(
                            id = _tmpId,
                            parentId = _tmpParentId,
                            parentType = _tmpParentType,
                            type = _tmpType,
                            key = _tmpKey,
                            slot = _tmpSlot,
                            priority = _tmpPriority,
                            settings = _tmpSettings,
                            revisionNumber = _tmpRevisionNumber,
                        )
                        _result.add(item)
                    }
                    return _result
                } finally {
                    // Runs whether the list is returned or a row throws.
                    _stmt.close()
                }
            }
        }
    }
}
