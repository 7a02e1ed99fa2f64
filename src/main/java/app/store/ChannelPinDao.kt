/*
 * Runs the same EntityAdapter operations as ChannelDao, for pin entities, each inside a writable
 * performBlocking transaction. ChannelPinWriteTask uses the opposite mode numbering: 0 inserts and
 * returns the row id, and 1 deletes. There is no replaceList override here, so that call goes to
 * EntityAdapter's own version.
 */
package app.store

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.dao.EntityAdapter
import app.data.model.ChannelPinEntity

class ChannelPinDao(@JvmField val __db: RoomDatabase) : EntityAdapter() {
    @JvmField
    val insertAdapter: InsertionAdapter2 = InsertionAdapter2(12)

    @JvmField
    val deleteAdapter: DeletionAdapter2 = DeletionAdapter2(14)

    override fun insertAndReturnId(item: Any?): Long {
        return (performBlocking(this.__db, false, true, ChannelPinWriteTask(this, item as ChannelPinEntity, 0)) as Number).toLong()
    }

    override fun insertAndReturnIdsList(items: List<*>): List<*> {
        return performBlocking(this.__db, false, true, ChannelPinBatchTask(13, this, items)) as List<*>
    }

    override fun delete(item: Any?) {
        val entity = item as ChannelPinEntity
        performBlocking(this.__db, false, true, ChannelPinWriteTask(this, entity, 1))
    }

    override fun insertList(item: ArrayList<*>) {
        performBlocking(this.__db, false, true, ChannelPinBatchTask(12, this, item))
    }
}
