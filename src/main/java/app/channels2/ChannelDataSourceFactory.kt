// Declared in package app.store, where the code names it; the file lies here because app/store belongs to
// another issue.
package app.store

import android.database.Cursor
import androidx.paging.DataSource
import androidx.room.paging.LimitOffsetDataSource
import androidx.sqlite.db.SupportSQLiteQuery
import app.chat.GroupChannel
import app.chat.SingleChannel
import app.data.model.Channel2
import app.data.model.ChannelListItem
import app.data.model.ChannelPin
import app.data.model.ContactEntity
import app.data.model.MessageCounter
import app.data.model.MessageEntity
import com.quaranix.messenger.android.io.persistence.data.ChannelType

/**
 * Pages of the rows of a raw query over the channel tables, read again whenever one of them
 * changes. Kind 2: the channel list query of channels2.ChannelListViewModel, whose columns carry
 * their table as prefix (`channel_id`, `message_contact_displayName`, ...).
 */
class ChannelDataSourceFactory(
    private val kind: Int,
    private val channelDao: ChannelDao2,
    private val query: SupportSQLiteQuery,
) : DataSource.Factory<Int, ChannelListRow>() {
    override fun create(): DataSource<Int, ChannelListRow> =
        object : LimitOffsetDataSource<ChannelListRow>(
            channelDao.database, query, false, true,
            "channel", "channel_contact", "message", "contact", "unread_message_count", "channel_pin",
        ) {
            // Called with the cursor of one page. Each remaining row is read in order, and the
            // list is sized to cursor.count up front.
            override fun convertRows(cursor: Cursor): List<ChannelListRow> {
                val rows = ArrayList<ChannelListRow>(cursor.count)
                while (cursor.moveToNext()) rows.add(ChannelListRow.read(cursor))
                return rows
            }
        }
}

/** One row of the channel list query; the LEFT JOINed parts are null when absent. */
data class ChannelListRow(
    val channel: Channel2,
    val message: MessageEntity?,
    val contact: ContactEntity?,
    val unreadCount: MessageCounter?,
    val messageContact: ContactEntity?,
    val pin: ChannelPin?,
) {
    // The names communities.MappingFunction (kind 26, channels.ChannelData) reads the row by.
    val pinned: ChannelPin? get() = pin
    val partner: ContactEntity? get() = contact
    val lastMessageContact: ContactEntity? get() = messageContact
    val lastMessage: MessageEntity? get() = message

    /**
     * Missing joined parts get defaults. A channel with no pin row counts as pinned 0. With no
     * unread row the count is 0 with an empty contact id. With no message row it uses
     * MessageEntity.EMPTY.
     */
    fun toChannelListItem(): ChannelListItem {
        val pin = pin ?: ChannelPin(channel.id, 0)
        val lastMessage = message ?: MessageEntity.EMPTY
        val unread = unreadCount ?: MessageCounter(channel.id, "", 0)
        // Only SINGLE channels become SingleChannel, with the partner contact or
        // ContactEntity.EMPTY. Every other type, including a null type, becomes GroupChannel with
        // the last message's sender, which may stay null.
        val item = if (channel.type == ChannelType.SINGLE) {
            SingleChannel(channel, pin, lastMessage, unread, contact ?: ContactEntity.EMPTY)
        } else {
            GroupChannel(channel, pin, lastMessage, unread, messageContact)
        }
        return ChannelListItem(channel.id, item)
    }

    companion object {
        /**
         * Columns are found by name, so their order in the query does not matter. A null or absent
         * channel_id throws from the !!. The type matches by enum name, and an unknown name gives
         * null. Admins are split on commas with empty pieces dropped, so "a,,b" gives [a, b]. A
         * flag column is true when non-zero and null when absent.
         */
        fun read(c: Cursor): ChannelListRow {
            val channel = Channel2(
                c.str("channel_id")!!,
                c.str("channel_type")?.let { type -> ChannelType.values().firstOrNull { it.name == type } },
                c.str("channel_name"),
                c.long("channel_updated"),
                c.long("channel_updatedId") ?: 0L,
                c.str("channel_message"),
                c.str("channel_admins")?.split(",")?.filter { it.isNotEmpty() },
                c.long("channel_deleted")?.let { it != 0L },
                c.long("channel_muted")?.let { it != 0L },
            )
            // A message is built only when message_id is present, meaning the LEFT JOIN found a
            // row. Its two flags are true only for exactly 1, so 2 or NULL reads as false.
            val message = c.str("message_id")?.let {
                MessageEntity(
                    it, c.long("message_serverId"), c.str("message_channelId").orEmpty(), c.str("message_message"),
                    c.str("message_notificationType"), c.str("message_notificationArg1"),
                    c.str("message_notificationArg2"), c.long("message_created") ?: 0L, c.str("message_contact"),
                    c.long("message_updatedId") ?: 0L, c.str("message_syncingState"),
                    c.long("message_hasAttachments") == 1L, c.long("message_deleted") == 1L,
                )
            }
            // As with the message, an unread counter exists only when its channelId column is
            // non-null. A null count becomes 0.
            val unread = c.str("unread_message_count_channelId")?.let {
                MessageCounter(it, c.str("unread_message_count_contactId").orEmpty(), (c.long("unread_message_count_count") ?: 0L).toInt())
            }
            val pin = c.str("channel_pin_channelId")?.let { ChannelPin(it, (c.long("channel_pin_pinned") ?: 0L).toInt()) }
            // The partner and the last message's sender share the same column names after their
            // prefixes, "contact_" and "message_contact_", so one reader serves both.
            return ChannelListRow(channel, message, c.contact("contact_"), unread, c.contact("message_contact_"), pin)
        }

        /**
         * getColumnIndex gives -1 for a column the query does not select. An absent column and an
         * SQL NULL therefore both read as null instead of throwing.
         */
        private fun Cursor.str(column: String): String? {
            val index = getColumnIndex(column)
            return if (index < 0 || isNull(index)) null else getString(index)
        }

        private fun Cursor.long(column: String): Long? {
            val index = getColumnIndex(column)
            return if (index < 0 || isNull(index)) null else getLong(index)
        }

        /**
         * Without an id there is no contact. Otherwise ContactEntity.EMPTY is copied, so any field
         * not listed keeps EMPTY's value. Boolean fields are true only for the value 1, so absent
         * or NULL columns read as false.
         */
        private fun Cursor.contact(prefix: String): ContactEntity? {
            val id = str(prefix + "id") ?: return null
            fun s(name: String) = str(prefix + name)
            fun b(name: String) = long(prefix + name) == 1L
            return ContactEntity.EMPTY.copy(
                id = id, updatedId = long(prefix + "updatedId") ?: 0L, firstName = s("firstName"),
                lastName = s("lastName"), displayName = s("displayName").orEmpty(), active = b("active"),
                follow = b("follow"), email = s("email"), status = s("status"), company = s("company"),
                jobTitle = s("jobTitle"), department = s("department"), avatar = s("avatar"),
                displayNameInitials = s("displayNameInitials").orEmpty(), color = s("color"), slug = s("slug"),
                externalWorkspaceMember = b("externalWorkspaceMember"),
                hasMessagingPermission = b("hasMessagingPermission"),
            )
        }
    }
}
