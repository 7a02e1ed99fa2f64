package app.store

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.data.model.ChannelContact

/** Room DAO of the `channel_contact` table: the members of each channel. */
class ChannelContactDao(@JvmField val database: RoomDatabase) {

    @JvmField
    val insertAdapter = AttachmentDownloadBinder(2)

    @JvmField
    val deleteAdapter = SqlDeleteAdapter<Any>("DELETE FROM `channel_contact` WHERE `channelId` = ? AND `contactId` = ?") { statement, item ->
        val member = item as ChannelContact
        statement.bindText(1, member.channelId)
        statement.bindText(2, member.contactId)
    }

    fun insert(member: ChannelContact): Long = performBlocking(database, false, true, EntityAction(this, member, 0)) as Long

    fun delete(member: ChannelContact) {
        performBlocking(database, false, true, EntityAction(this, member, 2))
    }

    /** Stores the members of a channel, each in place of the row stored for it. */
    fun upsertAll(members: List<ChannelContact>) {
        performBlocking(database, false, true) { connection ->
            for (member in members) EntityAction(this, member, 1).invoke(connection)
        }
    }

    companion object {
        /** Stores [member] in place of the row stored for its channel and contact. */
        fun runInTransaction(dao: ChannelContactDao, member: ChannelContact, connection: SQLiteConnection) {
            dao.deleteAdapter.handle(connection, member)
            dao.insertAdapter.insert(connection, member)
        }
    }
}
