/*
 * Runs one AttachmentItem write on a connection for PageDao: mode 0 returns the inserted row id, 1
 * hands the item to updateAdapter and yields Unit, and any other mode calls
 * insertAndReturnIdInTransaction and returns the item itself rather than an id.
 */
package app.store

import androidx.sqlite.SQLiteConnection
import app.data.model.AttachmentItem

class FileItemTask(
    val dao: PageDao,
    val attachmentItem: AttachmentItem,
    val mode: Int,
) : Function1<SQLiteConnection, Any?> {

    override fun invoke(connection: SQLiteConnection): Any? = when (mode) {
        0 -> dao.insertAdapter.insertAndReturnId(connection, attachmentItem)

        1 -> {
            dao.updateAdapter.handle(connection, attachmentItem)
            Unit
        }

        else -> {
            PageDao.insertAndReturnIdInTransaction(dao, attachmentItem, connection)
            attachmentItem
        }
    }
}
