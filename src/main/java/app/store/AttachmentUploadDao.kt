/*
 * Links an upload id to an attachment id and a channel id in `attachment_upload`, and reads how
 * many links an upload id has. Each public write hands an ItemTask2 with a kind number to Room's
 * performBlocking as a writable transaction. The companion's delete-then-insert instead runs on a
 * connection the caller already holds, inside the caller's transaction.
 */
package app.store

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.model.AttachmentUpload

/** Room DAO of `attachment_upload`: which upload becomes which attachment of a channel. */
class AttachmentUploadDao(@JvmField val database: RoomDatabase) {

    @JvmField
    val insertAdapter = InsertionAdapter2(1)

    @JvmField
    val deleteAdapter = DeletionAdapter2(3)

    @JvmField
    val updateAdapter = object : RowDeleteAdapter<AttachmentUpload>() {
        override fun createQuery() =
            "UPDATE OR ABORT `attachment_upload` SET `id` = ?,`attachmentId` = ?,`channelId` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: AttachmentUpload) {
            statement.bindText(1, entity.id)
            statement.text(2, entity.attachmentId)
            statement.bindText(3, entity.channelId)
            statement.bindText(4, entity.id)
        }
    }

    fun insert(item: AttachmentUpload): Long =
        (performBlocking(database, false, true, ItemTask2(this, item, 0)) as Number).toLong()

    fun update(item: AttachmentUpload) {
        performBlocking(database, false, true, ItemTask2(this, item, 1))
    }

    fun upsert(item: AttachmentUpload): AttachmentUpload =
        performBlocking(database, false, true, ItemTask2(this, item, 2)) as AttachmentUpload

    fun delete(item: AttachmentUpload) {
        performBlocking(database, false, true, ItemTask2(this, item, 3))
    }

    /** How many links the upload id has (0 or 1). */
    fun findById(id: String): Int = FileUploadDao.count("SELECT COUNT(*) FROM `attachment_upload` WHERE `id` = ?", database, id)

    companion object {
        /** Stores the row in place of the stored one with its id. */
        @JvmStatic
        fun deleteMessageFileItemInTransaction(dao: AttachmentUploadDao, item: AttachmentUpload, connection: SQLiteConnection) {
            // Delete runs before insert, so the stored row is gone before the new row with the
            // same id is written.
            dao.deleteAdapter.handle(connection, item)
            dao.insertAdapter.insertAndReturnId(connection, item)
        }
    }
}
