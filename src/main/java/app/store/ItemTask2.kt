/*
 * Performs one AttachmentUpload write against a connection, with mode choosing the path: 0 returns
 * the inserted id, 1 runs updateAdapter and yields Unit, 2 calls
 * deleteMessageFileItemInTransaction and returns the item, and any other mode returns whatever
 * deleteAdapter.handle produces.
 */
package app.store

import androidx.sqlite.SQLiteConnection
import app.data.model.AttachmentUpload

class ItemTask2(
    val dao: AttachmentUploadDao,
    val attachmentUpload: AttachmentUpload,
    val mode: Int,
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? = when (mode) {
        0 -> dao.insertAdapter.insertAndReturnId(connection, attachmentUpload)

        1 -> {
            dao.updateAdapter.handle(connection, attachmentUpload)
            Unit
        }

        2 -> {
            AttachmentUploadDao.deleteMessageFileItemInTransaction(dao, attachmentUpload, connection)
            attachmentUpload
        }

        else -> dao.deleteAdapter.handle(connection, attachmentUpload)
    }
}
