/*
 * Performs one write of the held Attachment on the given connection, chosen by kind: 0 uses
 * updateAdapter, 1 uses insertItemInTransaction and returns the attachment, 2 deletes and returns
 * Unit, and any other value uses insertAdapter.
 */
package app.store

import androidx.sqlite.SQLiteConnection
import app.data.model.Attachment

class AttachmentWriter(
    val dao: AttachmentDao3,
    val attachment: Attachment,
    val kind: Int,
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(p1: SQLiteConnection): Any? = when (kind) {
        0 -> dao.updateAdapter.s(p1, attachment)
        1 -> {
            AttachmentDao3.insertItemInTransaction(dao, attachment, p1)
            attachment
        }
        2 -> {
            dao.deleteAdapter.s(p1, attachment)
            Unit
        }
        else -> dao.insertAdapter.z(p1, attachment)
    }
}
