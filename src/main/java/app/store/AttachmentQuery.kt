/*
 * Runs one of three fixed SELECTs on the attachment table over a SQLiteConnection, binds the
 * single string key, and maps each row into an Attachment. The kind value picks the query: 0 lists
 * every attachment linked to a message through message_attachment, 1 looks one up by id, and any
 * other value looks one up by serverId. Each branch prepares its statement inside use, binds key,
 * and resolves column positions by name. It then steps the rows, passing two text columns through
 * dao.__converters. The result comes back as Any?, so callers cast it to List<Attachment> for kind
 * 0 and to Attachment? otherwise.
 */
package app.store

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.data.model.Attachment
import com.quaranix.messenger.android.io.model.AttachmentType
import com.quaranix.messenger.android.io.model.receive.AttachmentStorage

/**
 * Holds the lookup key, the dao whose __converters decode contentType and storage, and the kind
 * selector. All three are vals set at construction, so an instance always runs the same query with
 * the same argument.
 */
class AttachmentQuery(
    val key: String,
    val dao: AttachmentDao3,
    val kind: Int,
) : Function1<SQLiteConnection, Any?> {
    /**
     * Only kind is branched on. 0 and 1 have their own queries, and every other value, such as 2
     * or -1, falls into the serverId lookup rather than failing.
     */
    override fun invoke(p1: SQLiteConnection): Any? = when (kind) {
        0 -> {
            // The messageId filter sits inside the ON clause of an inner join, which has the same
            // effect as a WHERE, so only attachments linked to message key come back. An
            // attachment linked twice to the same message appears twice. With no ORDER BY, row
            // order is whatever SQLite produces.
            val _sql: String = "SELECT attachment.* " +
                " FROM attachment " +
                " JOIN message_attachment ON (message_attachment.attachmentId = attachment.id AND message_attachment.messageId = ?)"
            // use closes the prepared statement when the block ends, including when a column
            // lookup or a read throws. The block's last expression, _result, becomes the branch's
            // value.
            p1.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                // The SQL has exactly one placeholder, so key is bound at position 1; statement
                // binding positions start at 1, not 0.
                _stmt.bindText(_argIndex, key)
                // Column positions are resolved by name once, before stepping, and reused for
                // every row. getColumnIndexOrThrow throws if the result set lacks a column, so a
                // renamed or dropped column fails here before any Attachment is built.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
                val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channelId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfOriginalMimeType: Int = getColumnIndexOrThrow(_stmt,
                    "originalMimeType")
                val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
                val _columnIndexOfLength: Int = getColumnIndexOrThrow(_stmt, "length")
                val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
                val _columnIndexOfModified: Int = getColumnIndexOrThrow(_stmt, "modified")
                val _columnIndexOfDownloadUrl: Int = getColumnIndexOrThrow(_stmt, "downloadUrl")
                val _columnIndexOfLocalUri: Int = getColumnIndexOrThrow(_stmt, "localUri")
                val _columnIndexOfFileId: Int = getColumnIndexOrThrow(_stmt, "fileId")
                val _columnIndexOfStorage: Int = getColumnIndexOrThrow(_stmt, "storage")
                val _columnIndexOfStorageAvailable: Int = getColumnIndexOrThrow(_stmt,
                    "storageAvailable")
                val _columnIndexOfWebViewLink: Int = getColumnIndexOrThrow(_stmt, "webViewLink")
                val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
                val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
                val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
                val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
                // Starts empty, so a message with no linked attachments yields an empty list,
                // never null.
                val _result: MutableList<Attachment> = mutableListOf()
                // step returns true while another row is available; each pass builds one
                // Attachment from the current row.
                while (_stmt.step()) {
                    val _item: Attachment
                    val _tmpId: String
                    // id is read without an isNull check because _tmpId is a non-null String;
                    // channelId below is handled the same way.
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    // Every nullable column follows this pattern: isNull is checked first, SQL
                    // NULL becomes Kotlin null, and otherwise the typed getter reads the value.
                    val _tmpServerId: String?
                    if (_stmt.isNull(_columnIndexOfServerId)) {
                        _tmpServerId = null
                    } else {
                        _tmpServerId = _stmt.getText(_columnIndexOfServerId)
                    }
                    val _tmpChannelId: String
                    // Read without a NULL guard, like id.
                    _tmpChannelId = _stmt.getText(_columnIndexOfChannelId)
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpOriginalMimeType: String?
                    if (_stmt.isNull(_columnIndexOfOriginalMimeType)) {
                        _tmpOriginalMimeType = null
                    } else {
                        _tmpOriginalMimeType = _stmt.getText(_columnIndexOfOriginalMimeType)
                    }
                    // contentType is stored as text. The raw string, or null for SQL NULL, goes to
                    // dao.__converters.toAttachmentType, which alone decides the resulting
                    // AttachmentType, including what a null input becomes.
                    val _tmpContentType: AttachmentType?
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfContentType)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfContentType)
                    }
                    _tmpContentType = dao.__converters.toAttachmentType(_tmp)
                    // length, created and modified are read as full 64-bit Longs with no
                    // narrowing, unlike width, height and orientation further down.
                    val _tmpLength: Long?
                    if (_stmt.isNull(_columnIndexOfLength)) {
                        _tmpLength = null
                    } else {
                        _tmpLength = _stmt.getLong(_columnIndexOfLength)
                    }
                    val _tmpCreated: Long?
                    if (_stmt.isNull(_columnIndexOfCreated)) {
                        _tmpCreated = null
                    } else {
                        _tmpCreated = _stmt.getLong(_columnIndexOfCreated)
                    }
                    val _tmpModified: Long?
                    if (_stmt.isNull(_columnIndexOfModified)) {
                        _tmpModified = null
                    } else {
                        _tmpModified = _stmt.getLong(_columnIndexOfModified)
                    }
                    val _tmpDownloadUrl: String?
                    if (_stmt.isNull(_columnIndexOfDownloadUrl)) {
                        _tmpDownloadUrl = null
                    } else {
                        _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl)
                    }
                    val _tmpLocalUri: String?
                    if (_stmt.isNull(_columnIndexOfLocalUri)) {
                        _tmpLocalUri = null
                    } else {
                        _tmpLocalUri = _stmt.getText(_columnIndexOfLocalUri)
                    }
                    val _tmpFileId: String?
                    if (_stmt.isNull(_columnIndexOfFileId)) {
                        _tmpFileId = null
                    } else {
                        _tmpFileId = _stmt.getText(_columnIndexOfFileId)
                    }
                    // storage takes the same text-then-converter path as contentType, using
                    // toAttachmentStorage.
                    val _tmpStorage: AttachmentStorage?
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfStorage)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfStorage)
                    }
                    _tmpStorage = dao.__converters.toAttachmentStorage(_tmp_1)
                    // SQLite has no boolean type, so this flag is stored as an integer and mapped
                    // with it != 0. A stored 1 becomes true, 0 becomes false, and NULL stays null
                    // rather than defaulting to false.
                    val _tmpStorageAvailable: Boolean?
                    val _tmp_2: Int?
                    if (_stmt.isNull(_columnIndexOfStorageAvailable)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfStorageAvailable).toInt()
                    }
                    _tmpStorageAvailable = _tmp_2?.let { it != 0 }
                    val _tmpWebViewLink: String?
                    if (_stmt.isNull(_columnIndexOfWebViewLink)) {
                        _tmpWebViewLink = null
                    } else {
                        _tmpWebViewLink = _stmt.getText(_columnIndexOfWebViewLink)
                    }
                    val _tmpWidth: Int?
                    if (_stmt.isNull(_columnIndexOfWidth)) {
                        _tmpWidth = null
                    } else {
                        // width, height and orientation are narrowed with Long.toInt, which keeps
                        // the low 32 bits. A stored 4294967297 would read as 1, while values
                        // within Int range pass through unchanged.
                        _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
                    }
                    val _tmpHeight: Int?
                    if (_stmt.isNull(_columnIndexOfHeight)) {
                        _tmpHeight = null
                    } else {
                        _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
                    }
                    val _tmpDisplayName: String?
                    if (_stmt.isNull(_columnIndexOfDisplayName)) {
                        _tmpDisplayName = null
                    } else {
                        _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
                    }
                    val _tmpOrientation: Int?
                    if (_stmt.isNull(_columnIndexOfOrientation)) {
                        _tmpOrientation = null
                    } else {
                        _tmpOrientation = _stmt.getLong(_columnIndexOfOrientation).toInt()
                    }
                    // Named arguments tie each local to its constructor parameter, so the order of
                    // the reads above does not have to follow the parameter order.
                    _item = Attachment(id = _tmpId,
                        serverId = _tmpServerId,
                        channelId = _tmpChannelId,
                        name = _tmpName,
                        originalMimeType = _tmpOriginalMimeType,
                        contentType = _tmpContentType,
                        length = _tmpLength,
                        created = _tmpCreated,
                        modified = _tmpModified,
                        downloadUrl = _tmpDownloadUrl,
                        localUri = _tmpLocalUri,
                        fileId = _tmpFileId,
                        storage = _tmpStorage,
                        storageAvailable = _tmpStorageAvailable,
                        webViewLink = _tmpWebViewLink,
                        width = _tmpWidth,
                        height = _tmpHeight,
                        displayName = _tmpDisplayName,
                        orientation = _tmpOrientation)
                    // Appended in step order, so the list follows the order in which SQLite
                    // returned the rows.
                    _result.add(_item)
                }
                // The list is returned after use has closed the statement; it holds only the built
                // Attachment objects and the values copied out of each row.
                _result
            }
        }
        // Looks up a single attachment by its id; at most one row is read.
        1 -> {
            // There is no JOIN here, so SELECT * returns only attachment columns, and the same
            // column names resolved in the list query apply.
            val _sql_1: String = "SELECT * FROM attachment WHERE id = ?"
            p1.prepare(_sql_1).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, key)
                // Name-based lookup means the column order produced by SELECT * does not matter,
                // only the presence of each named column.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
                val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channelId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfOriginalMimeType: Int = getColumnIndexOrThrow(_stmt,
                    "originalMimeType")
                val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
                val _columnIndexOfLength: Int = getColumnIndexOrThrow(_stmt, "length")
                val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
                val _columnIndexOfModified: Int = getColumnIndexOrThrow(_stmt, "modified")
                val _columnIndexOfDownloadUrl: Int = getColumnIndexOrThrow(_stmt, "downloadUrl")
                val _columnIndexOfLocalUri: Int = getColumnIndexOrThrow(_stmt, "localUri")
                val _columnIndexOfFileId: Int = getColumnIndexOrThrow(_stmt, "fileId")
                val _columnIndexOfStorage: Int = getColumnIndexOrThrow(_stmt, "storage")
                val _columnIndexOfStorageAvailable: Int = getColumnIndexOrThrow(_stmt,
                    "storageAvailable")
                val _columnIndexOfWebViewLink: Int = getColumnIndexOrThrow(_stmt, "webViewLink")
                val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
                val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
                val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
                val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
                // _result is declared without a value and assigned exactly once on each path of
                // the if, so the compiler checks that both the found and not-found cases set it.
                val _result: Attachment?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpServerId: String?
                    if (_stmt.isNull(_columnIndexOfServerId)) {
                        _tmpServerId = null
                    } else {
                        _tmpServerId = _stmt.getText(_columnIndexOfServerId)
                    }
                    val _tmpChannelId: String
                    _tmpChannelId = _stmt.getText(_columnIndexOfChannelId)
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpOriginalMimeType: String?
                    if (_stmt.isNull(_columnIndexOfOriginalMimeType)) {
                        _tmpOriginalMimeType = null
                    } else {
                        _tmpOriginalMimeType = _stmt.getText(_columnIndexOfOriginalMimeType)
                    }
                    val _tmpContentType: AttachmentType?
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfContentType)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfContentType)
                    }
                    // This uses the same converter path as the list query; both branches have to
                    // decode contentType identically, or the same row would read differently
                    // depending on kind.
                    _tmpContentType = dao.__converters.toAttachmentType(_tmp)
                    val _tmpLength: Long?
                    if (_stmt.isNull(_columnIndexOfLength)) {
                        _tmpLength = null
                    } else {
                        _tmpLength = _stmt.getLong(_columnIndexOfLength)
                    }
                    val _tmpCreated: Long?
                    if (_stmt.isNull(_columnIndexOfCreated)) {
                        _tmpCreated = null
                    } else {
                        _tmpCreated = _stmt.getLong(_columnIndexOfCreated)
                    }
                    val _tmpModified: Long?
                    if (_stmt.isNull(_columnIndexOfModified)) {
                        _tmpModified = null
                    } else {
                        _tmpModified = _stmt.getLong(_columnIndexOfModified)
                    }
                    val _tmpDownloadUrl: String?
                    if (_stmt.isNull(_columnIndexOfDownloadUrl)) {
                        _tmpDownloadUrl = null
                    } else {
                        _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl)
                    }
                    val _tmpLocalUri: String?
                    if (_stmt.isNull(_columnIndexOfLocalUri)) {
                        _tmpLocalUri = null
                    } else {
                        _tmpLocalUri = _stmt.getText(_columnIndexOfLocalUri)
                    }
                    val _tmpFileId: String?
                    if (_stmt.isNull(_columnIndexOfFileId)) {
                        _tmpFileId = null
                    } else {
                        _tmpFileId = _stmt.getText(_columnIndexOfFileId)
                    }
                    val _tmpStorage: AttachmentStorage?
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfStorage)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfStorage)
                    }
                    // storage in the id lookup gets the same null-or-text input to
                    // toAttachmentStorage as in the list query.
                    _tmpStorage = dao.__converters.toAttachmentStorage(_tmp_1)
                    val _tmpStorageAvailable: Boolean?
                    val _tmp_2: Int?
                    if (_stmt.isNull(_columnIndexOfStorageAvailable)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfStorageAvailable).toInt()
                    }
                    // NULL, 0 and any other integer map to null, false and true, as in the list
                    // query.
                    _tmpStorageAvailable = _tmp_2?.let { it != 0 }
                    val _tmpWebViewLink: String?
                    if (_stmt.isNull(_columnIndexOfWebViewLink)) {
                        _tmpWebViewLink = null
                    } else {
                        _tmpWebViewLink = _stmt.getText(_columnIndexOfWebViewLink)
                    }
                    val _tmpWidth: Int?
                    if (_stmt.isNull(_columnIndexOfWidth)) {
                        _tmpWidth = null
                    } else {
                        _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
                    }
                    val _tmpHeight: Int?
                    if (_stmt.isNull(_columnIndexOfHeight)) {
                        _tmpHeight = null
                    } else {
                        _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
                    }
                    val _tmpDisplayName: String?
                    if (_stmt.isNull(_columnIndexOfDisplayName)) {
                        _tmpDisplayName = null
                    } else {
                        _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
                    }
                    val _tmpOrientation: Int?
                    if (_stmt.isNull(_columnIndexOfOrientation)) {
                        _tmpOrientation = null
                    } else {
                        _tmpOrientation = _stmt.getLong(_columnIndexOfOrientation).toInt()
                    }
                    // The row mapping here repeats the list branch field for field, so a new
                    // column has to be read separately in each of the three branches.
                    _result =
                        Attachment(id = _tmpId, serverId = _tmpServerId, channelId = _tmpChannelId, name = _tmpName, originalMimeType = _tmpOriginalMimeType, contentType = _tmpContentType, length = _tmpLength, created = _tmpCreated, modified = _tmpModified, downloadUrl = _tmpDownloadUrl, localUri = _tmpLocalUri, fileId = _tmpFileId, storage = _tmpStorage, storageAvailable = _tmpStorageAvailable, webViewLink = _tmpWebViewLink, width = _tmpWidth, height = _tmpHeight, displayName = _tmpDisplayName, orientation = _tmpOrientation)
                } else {
                    // When no row has that id, the caller receives null, not an exception.
                    _result = null
                }
                _result
            }
        }
        else -> {
            // Matches on serverId instead of id. serverId is nullable in Attachment, but comparing
            // it with = against the bound text never matches a NULL serverId in SQL.
            val _sql_2: String = "SELECT * FROM attachment WHERE serverId = ?"
            // The statement is closed by use after one step even if more rows matched. With no
            // ORDER BY, the query does not fix which of several rows sharing a serverId is
            // returned.
            p1.prepare(_sql_2).use { _stmt ->
                var _argIndex: Int = 1
                // Bound the same way as the other branches: key at position 1, the only
                // placeholder.
                _stmt.bindText(_argIndex, key)
                // The column lookups are repeated on every call because each invocation prepares a
                // fresh statement.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
                val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channelId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfOriginalMimeType: Int = getColumnIndexOrThrow(_stmt,
                    "originalMimeType")
                val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
                val _columnIndexOfLength: Int = getColumnIndexOrThrow(_stmt, "length")
                val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
                val _columnIndexOfModified: Int = getColumnIndexOrThrow(_stmt, "modified")
                val _columnIndexOfDownloadUrl: Int = getColumnIndexOrThrow(_stmt, "downloadUrl")
                val _columnIndexOfLocalUri: Int = getColumnIndexOrThrow(_stmt, "localUri")
                val _columnIndexOfFileId: Int = getColumnIndexOrThrow(_stmt, "fileId")
                val _columnIndexOfStorage: Int = getColumnIndexOrThrow(_stmt, "storage")
                val _columnIndexOfStorageAvailable: Int = getColumnIndexOrThrow(_stmt,
                    "storageAvailable")
                val _columnIndexOfWebViewLink: Int = getColumnIndexOrThrow(_stmt, "webViewLink")
                val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
                val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
                val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
                val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
                val _result: Attachment?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpServerId: String?
                    if (_stmt.isNull(_columnIndexOfServerId)) {
                        _tmpServerId = null
                    } else {
                        _tmpServerId = _stmt.getText(_columnIndexOfServerId)
                    }
                    val _tmpChannelId: String
                    // channelId is read without a NULL guard here too, unlike serverId just above.
                    _tmpChannelId = _stmt.getText(_columnIndexOfChannelId)
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpOriginalMimeType: String?
                    if (_stmt.isNull(_columnIndexOfOriginalMimeType)) {
                        _tmpOriginalMimeType = null
                    } else {
                        _tmpOriginalMimeType = _stmt.getText(_columnIndexOfOriginalMimeType)
                    }
                    val _tmpContentType: AttachmentType?
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfContentType)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfContentType)
                    }
                    _tmpContentType = dao.__converters.toAttachmentType(_tmp)
                    val _tmpLength: Long?
                    if (_stmt.isNull(_columnIndexOfLength)) {
                        _tmpLength = null
                    } else {
                        _tmpLength = _stmt.getLong(_columnIndexOfLength)
                    }
                    val _tmpCreated: Long?
                    if (_stmt.isNull(_columnIndexOfCreated)) {
                        _tmpCreated = null
                    } else {
                        _tmpCreated = _stmt.getLong(_columnIndexOfCreated)
                    }
                    val _tmpModified: Long?
                    if (_stmt.isNull(_columnIndexOfModified)) {
                        _tmpModified = null
                    } else {
                        _tmpModified = _stmt.getLong(_columnIndexOfModified)
                    }
                    val _tmpDownloadUrl: String?
                    if (_stmt.isNull(_columnIndexOfDownloadUrl)) {
                        _tmpDownloadUrl = null
                    } else {
                        _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl)
                    }
                    val _tmpLocalUri: String?
                    if (_stmt.isNull(_columnIndexOfLocalUri)) {
                        _tmpLocalUri = null
                    } else {
                        _tmpLocalUri = _stmt.getText(_columnIndexOfLocalUri)
                    }
                    val _tmpFileId: String?
                    if (_stmt.isNull(_columnIndexOfFileId)) {
                        _tmpFileId = null
                    } else {
                        _tmpFileId = _stmt.getText(_columnIndexOfFileId)
                    }
                    val _tmpStorage: AttachmentStorage?
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfStorage)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfStorage)
                    }
                    _tmpStorage = dao.__converters.toAttachmentStorage(_tmp_1)
                    val _tmpStorageAvailable: Boolean?
                    val _tmp_2: Int?
                    if (_stmt.isNull(_columnIndexOfStorageAvailable)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfStorageAvailable).toInt()
                    }
                    // As in the other branches, a stored 0 gives false, non-zero gives true, and
                    // NULL gives null.
                    _tmpStorageAvailable = _tmp_2?.let { it != 0 }
                    val _tmpWebViewLink: String?
                    if (_stmt.isNull(_columnIndexOfWebViewLink)) {
                        _tmpWebViewLink = null
                    } else {
                        _tmpWebViewLink = _stmt.getText(_columnIndexOfWebViewLink)
                    }
                    val _tmpWidth: Int?
                    if (_stmt.isNull(_columnIndexOfWidth)) {
                        _tmpWidth = null
                    } else {
                        // Narrowed with toInt as in the other branches, so out-of-range widths and
                        // heights wrap the same way whichever query ran.
                        _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
                    }
                    val _tmpHeight: Int?
                    if (_stmt.isNull(_columnIndexOfHeight)) {
                        _tmpHeight = null
                    } else {
                        _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
                    }
                    val _tmpDisplayName: String?
                    if (_stmt.isNull(_columnIndexOfDisplayName)) {
                        _tmpDisplayName = null
                    } else {
                        _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
                    }
                    val _tmpOrientation: Int?
                    if (_stmt.isNull(_columnIndexOfOrientation)) {
                        _tmpOrientation = null
                    } else {
                        _tmpOrientation = _stmt.getLong(_columnIndexOfOrientation).toInt()
                    }
                    // Built with the same named arguments as the other two branches, so all three
                    // queries produce identical Attachment values for the same row.
                    _result =
                        Attachment(id = _tmpId, serverId = _tmpServerId, channelId = _tmpChannelId, name = _tmpName, originalMimeType = _tmpOriginalMimeType, contentType = _tmpContentType, length = _tmpLength, created = _tmpCreated, modified = _tmpModified, downloadUrl = _tmpDownloadUrl, localUri = _tmpLocalUri, fileId = _tmpFileId, storage = _tmpStorage, storageAvailable = _tmpStorageAvailable, webViewLink = _tmpWebViewLink, width = _tmpWidth, height = _tmpHeight, displayName = _tmpDisplayName, orientation = _tmpOrientation)
                } else {
                    // Same not-found result as the id lookup: null rather than an exception.
                    _result = null
                }
                // The found Attachment or null becomes the branch's value, which invoke returns as
                // Any?.
                _result
            }
        }
    }
}
