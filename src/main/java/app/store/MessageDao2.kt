package app.store

import androidx.room.RoomDatabase

/** Room DAO of the paged reads of `message` with its attachments. */
class MessageDao2(@JvmField val database: RoomDatabase) {
    /**
     * The id of channel [channelId]'s message [offset] places before its newest, not counting
     * [contactId]'s own; "" when there is none.
     */
    fun messageAt(offset: Long, channelId: String, contactId: String): Zc.h_2 = Zc.h_2(io.reactivex.rxjava3.core.Single.fromCallable {
        database.openHelper.readableDatabase.query(
            "SELECT id FROM message WHERE channelId = ? AND deleted = 0 AND (contact IS NULL OR contact != ?) " +
                "ORDER BY created DESC LIMIT 1 OFFSET ?",
            arrayOf<Any?>(channelId, contactId, offset),
        ).use { c -> if (c.moveToFirst()) c.getString(0) else "" }
    })
}
