/*
 * Deletes a row from one of the small tables chosen by type: createQuery gives the statement, and
 * bind fills its key from the entity cast to that table's model. Unlike DeletionAdapter, an
 * unlisted type throws nothing here. It falls through to the video_preview_data query and binds
 * the id of an OtherItemEntity.
 */
package app.store

import androidx.sqlite.SQLiteStatement
import app.data.model.AttachmentDownloadEntity
import app.data.model.AttachmentUpload
import app.data.model.NewColleague
import app.data.model.TimeTracking
import app.data.model.ChannelDraft
import app.data.model.ChannelEntity
import app.data.model.ChannelPinEntity
import app.data.model.ItemEntity
import app.data.model.OtherItemEntity

/**
 * The shared delete adapter of the small tables: type picks the table, and the row goes by its
 * primary key.
 */
class DeletionAdapter2(val type: Int) : RowDeleteAdapter<Any>() {

    override fun createQuery(): String = when (type) {
        1 -> "DELETE FROM `attachment_download` WHERE `id` = ?"
        3 -> "DELETE FROM `attachment_upload` WHERE `id` = ?"
        5 -> "DELETE FROM `channel_draft` WHERE `channelId` = ?"
        8 -> "DELETE FROM `homepage` WHERE `id` = ?"
        10 -> "DELETE FROM `messages_syncmarker` WHERE `channelId` = ?"
        11 -> "DELETE FROM `newColleagues` WHERE `id` = ?"
        // Type 14 deletes by the pair of channelId and contactId, which bind fills at indexes 1
        // and 2 from a ChannelPinEntity.
        14 -> "DELETE FROM `send_channel_read` WHERE `channelId` = ? AND `contactId` = ?"
        15 -> "DELETE FROM `time_tracking` WHERE `id` = ?"
        else -> "DELETE FROM `video_preview_data` WHERE `id` = ?"
    }

    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (type) {
            1 -> statement.bindText(1, (entity as AttachmentDownloadEntity).id)
            3 -> statement.bindText(1, (entity as AttachmentUpload).id)
            5 -> statement.bindText(1, (entity as ChannelDraft).channelId)
            8 -> statement.bindText(1, (entity as ChannelEntity).id)
            10 -> statement.bindText(1, (entity as ItemEntity).channelId)
            11 -> statement.bindText(1, (entity as NewColleague).id)
            // The time_tracking key is numeric, so the id is converted with toLong and bound as an
            // integer rather than as text.
            15 -> statement.bindLong(1, (entity as TimeTracking).id.toLong())
            14 -> {
                val read = entity as ChannelPinEntity
                statement.bindText(1, read.channelId)
                statement.bindText(2, read.contactId)
            }
            else -> statement.bindText(1, (entity as OtherItemEntity).id)
        }
    }
}
