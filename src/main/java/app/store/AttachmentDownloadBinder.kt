/*
 * Binds one of seventeen entity kinds into an SQLite insert statement, with the constructor's type
 * code choosing both the SQL text from createInsertSql and the values written by bind. The two
 * methods must agree for each code: bind fills placeholders 1..n in exactly the column order that
 * code's INSERT lists. Codes 0 to 15 each pick a named entity class and table, and every other
 * value falls through to OtherItemEntity and video_preview_data. Booleans are written as 1 or 0,
 * and nullable properties are written as SQL NULL rather than a value.
 */
package app.store

import androidx.sqlite.SQLiteStatement
import app.core.events.ColorResources
import app.data.model.AttachmentDownloadEntity
import app.data.model.AttachmentUpload
import app.data.model.ChannelContact
import app.data.model.ChannelDraft
import app.data.model.ChannelPin
import app.data.model.EventRemoteKeys
import app.data.model.ChannelEntity
import app.data.model.MessageAttachment
import app.data.model.ItemEntity
import app.data.model.NewColleague
import app.data.model.Permissions
import app.data.model.PollAnswer
import app.data.model.ChannelPinEntity
import app.data.model.TimeTracking
import app.data.model.CustomTranslation
import app.data.model.MessageCounter
import app.data.model.OtherItemEntity

/**
 * type is fixed per instance, so one binder serves a single table; AttachmentDownloadDao, for
 * example, builds it with code 0 to get attachment_download inserts.
 */
class AttachmentDownloadBinder(val type: Int) : ColorResources<Any>() {

    /**
     * Casts entity to the class picked by type before binding, so an entity of another class
     * throws ClassCastException at the cast and nothing after it is bound. Indices are 1-based,
     * matching SQLite placeholder numbering.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (type) {
            0 -> {
                // Two columns: id as text, then downloadId as a long.
                val download = entity as AttachmentDownloadEntity
                statement.bindText(1, download.id)
                statement.bindLong(2, download.downloadId)
            }

            1 -> {
                val upload = entity as AttachmentUpload
                statement.bindText(1, upload.id)
                val attachmentId = upload.attachmentId
                // A null attachmentId goes through bindNull, since bindText is only given a
                // non-null string.
                if (attachmentId == null) statement.bindNull(2) else statement.bindText(2, attachmentId)
                statement.bindText(3, upload.channelId)
            }

            2 -> {
                val contact = entity as ChannelContact
                statement.bindText(1, contact.channelId)
                statement.bindText(2, contact.contactId)
                // Flags become integers, e.g. active = true and deleted = false bind 1 and 0.
                statement.bindLong(3, if (contact.active) 1L else 0L)
                statement.bindLong(4, if (contact.deleted) 1L else 0L)
            }

            3 -> {
                val draft = entity as ChannelDraft
                statement.bindText(1, draft.channelId)
                statement.bindText(2, draft.draft)
            }

            4 -> {
                val pin = entity as ChannelPin
                statement.bindText(1, pin.channelId)
                statement.bindLong(2, pin.pinned.toLong())
            }

            5 -> {
                val keys = entity as EventRemoteKeys
                statement.bindText(1, keys.id)
                val prevPage = keys.prevPage
                // Either page number may be absent; a null prevPage binds NULL while a nextPage of
                // 3 binds 3L.
                if (prevPage == null) statement.bindNull(2) else statement.bindLong(2, prevPage.toLong())
                val nextPage = keys.nextPage
                if (nextPage == null) statement.bindNull(3) else statement.bindLong(3, nextPage.toLong())
            }

            6 -> {
                val homepage = entity as ChannelEntity
                // Six text columns in the order id, name, slug, typeName, visibility, displayName,
                // none of them null-checked here.
                statement.bindText(1, homepage.id)
                statement.bindText(2, homepage.name)
                statement.bindText(3, homepage.slug)
                statement.bindText(4, homepage.typeName)
                statement.bindText(5, homepage.visibility)
                statement.bindText(6, homepage.displayName)
            }

            7 -> {
                val attachment = entity as MessageAttachment
                statement.bindText(1, attachment.messageId)
                statement.bindText(2, attachment.attachmentId)
            }

            8 -> {
                val marker = entity as ItemEntity
                statement.bindText(1, marker.channelId)
                // Both sync bounds are widened to Long before binding.
                statement.bindLong(2, marker.minLastSyncedUpdatedId.toLong())
                statement.bindLong(3, marker.maxLastSyncedUpdatedId.toLong())
            }

            9 -> {
                val colleague = entity as NewColleague
                statement.bindText(1, colleague.id)
                // Only id, joinedTs, displayNameInitials and userHasSeen are bound
                // unconditionally; the six optional profile fields between them bind NULL when
                // missing.
                statement.bindLong(2, colleague.joinedTs.toLong())
                val firstName = colleague.firstName
                if (firstName == null) statement.bindNull(3) else statement.bindText(3, firstName)
                val lastName = colleague.lastName
                if (lastName == null) statement.bindNull(4) else statement.bindText(4, lastName)
                val email = colleague.email
                if (email == null) statement.bindNull(5) else statement.bindText(5, email)
                val color = colleague.color
                if (color == null) statement.bindNull(6) else statement.bindText(6, color)
                val avatar = colleague.avatar
                if (avatar == null) statement.bindNull(7) else statement.bindText(7, avatar)
                val displayName = colleague.displayName
                if (displayName == null) statement.bindNull(8) else statement.bindText(8, displayName)
                statement.bindText(9, colleague.displayNameInitials)
                statement.bindLong(10, if (colleague.userHasSeen) 1L else 0L)
            }

            10 -> {
                val permissions = entity as Permissions
                statement.bindText(1, permissions.id)
                statement.bindLong(2, if (permissions.edit) 1L else 0L)
                statement.bindLong(3, if (permissions.like) 1L else 0L)
                statement.bindLong(4, if (permissions.share) 1L else 0L)
                statement.bindLong(5, if (permissions.comment) 1L else 0L)
                val delete = permissions.delete
                // From delete onward the flags are nullable, giving three outcomes: null binds
                // NULL, true binds 1, false binds 0, whereas the four flags before it are always 1
                // or 0.
                if (delete == null) statement.bindNull(6) else statement.bindLong(6, if (delete) 1L else 0L)
                val actAsSender = permissions.actAsSender
                if (actAsSender == null) statement.bindNull(7) else statement.bindLong(7, if (actAsSender) 1L else 0L)
                val accessOriginalAuthor = permissions.accessOriginalAuthor
                if (accessOriginalAuthor == null) statement.bindNull(8) else statement.bindLong(8, if (accessOriginalAuthor) 1L else 0L)
                val sticky = permissions.sticky
                if (sticky == null) statement.bindNull(9) else statement.bindLong(9, if (sticky) 1L else 0L)
            }

            11 -> {
                val answer = entity as PollAnswer
                statement.bindText(1, answer.optionId)
                statement.bindText(2, answer.widgetId)
                statement.bindText(3, answer.answer)
                val voteCount = answer.voteCount
                // voteCount, selected and voteId are optional; e.g. a null voteCount with selected
                // = true binds NULL at 4 and 1 at 5.
                if (voteCount == null) statement.bindNull(4) else statement.bindLong(4, voteCount.toLong())
                val selected = answer.selected
                if (selected == null) statement.bindNull(5) else statement.bindLong(5, if (selected) 1L else 0L)
                val voteId = answer.voteId
                if (voteId == null) statement.bindNull(6) else statement.bindText(6, voteId)
            }

            12 -> {
                val channelRead = entity as ChannelPinEntity
                statement.bindText(1, channelRead.channelId)
                statement.bindText(2, channelRead.contactId)
            }

            13 -> {
                val tracking = entity as TimeTracking
                // The id is bound as given; the SQL wraps it in nullif, so an id of 0 reaches the
                // table as NULL.
                statement.bindLong(1, tracking.id.toLong())
                statement.bindLong(2, tracking.startTime.toLong())
                statement.bindLong(3, tracking.endTime.toLong())
            }

            14 -> {
                val translation = entity as CustomTranslation
                statement.bindText(1, translation.id)
                statement.bindText(2, translation.customTranslation)
            }

            15 -> {
                val counter = entity as MessageCounter
                statement.bindText(1, counter.channelId)
                statement.bindText(2, counter.contactId)
                statement.bindLong(3, counter.count.toLong())
            }

            else -> {
                // Reached for every type outside 0 to 15, including negative codes;
                // createInsertSql's else branch pairs it with video_preview_data.
                val preview = entity as OtherItemEntity
                statement.bindText(1, preview.id)
                val thumbnailUrl = preview.thumbnailUrl
                if (thumbnailUrl == null) statement.bindNull(2) else statement.bindText(2, thumbnailUrl)
            }
        }
    }

    /**
     * Returns the INSERT text for the same type code bind uses. All codes but 5 use INSERT OR
     * IGNORE, so a row that conflicts with an existing key or constraint is skipped without an
     * error.
     */
    override fun createInsertSql(): String {
        return when (type) {
            0 -> "INSERT OR IGNORE INTO `attachment_download` (`id`,`downloadId`) VALUES (?,?)"
            1 -> "INSERT OR IGNORE INTO `attachment_upload` (`id`,`attachmentId`,`channelId`) VALUES (?,?,?)"
            2 -> "INSERT OR IGNORE INTO `channel_contact` (`channelId`,`contactId`,`active`,`deleted`) VALUES (?,?,?,?)"
            3 -> "INSERT OR IGNORE INTO `channel_draft` (`channelId`,`draft`) VALUES (?,?)"
            4 -> "INSERT OR IGNORE INTO `channel_pin` (`channelId`,`pinned`) VALUES (?,?)"
            // eventRemoteKeys uses INSERT OR REPLACE, so inserting keys for an existing id removes
            // the old row and stores the new page numbers.
            5 -> "INSERT OR REPLACE INTO `eventRemoteKeys` (`id`,`prevPage`,`nextPage`) VALUES (?,?,?)"
            6 -> "INSERT OR IGNORE INTO `homepage` (`id`,`name`,`slug`,`typeName`,`visibility`,`displayName`) VALUES (?,?,?,?,?,?)"
            7 -> "INSERT OR IGNORE INTO `message_attachment` (`messageId`,`attachmentId`) VALUES (?,?)"
            8 -> "INSERT OR IGNORE INTO `messages_syncmarker` (`channelId`,`minLastSyncedUpdatedId`,`maxLastSyncedUpdatedId`) VALUES (?,?,?)"
            9 -> "INSERT OR IGNORE INTO `newColleagues` (`id`,`joinedTs`,`firstName`,`lastName`,`email`,`color`,`avatar`,`displayName`,`displayNameInitials`,`userHasSeen`) VALUES (?,?,?,?,?,?,?,?,?,?)"
            10 -> "INSERT OR IGNORE INTO `permissions` (`id`,`edit`,`like`,`share`,`comment`,`delete`,`actAsSender`,`accessOriginalAuthor`,`sticky`) VALUES (?,?,?,?,?,?,?,?,?)"
            11 -> "INSERT OR IGNORE INTO `poll_answer` (`optionId`,`widgetId`,`answer`,`voteCount`,`selected`,`voteId`) VALUES (?,?,?,?,?,?)"
            12 -> "INSERT OR IGNORE INTO `send_channel_read` (`channelId`,`contactId`) VALUES (?,?)"
            // nullif(?, 0) turns a bound id of 0 into NULL and leaves any other id, e.g. 42,
            // unchanged.
            13 -> "INSERT OR IGNORE INTO `time_tracking` (`id`,`startTime`,`endTime`) VALUES (nullif(?, 0),?,?)"
            14 -> "INSERT OR IGNORE INTO `custom_translations` (`id`,`customTranslation`) VALUES (?,?)"
            15 -> "INSERT OR IGNORE INTO `unread_message_count` (`channelId`,`contactId`,`count`) VALUES (?,?,?)"
            else -> "INSERT OR IGNORE INTO `video_preview_data` (`id`,`thumbnailUrl`) VALUES (?,?)"
        }
    }
}
