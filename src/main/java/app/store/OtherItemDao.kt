/*
 * Room DAO for OtherItemEntity built the same way as ItemDao3, with each operation run through
 * performBlocking as a writable transaction. Its kind codes for OtherItemTransaction are numbered
 * differently: 0 deletes, 1 inserts and returns the row id, and 2 runs the inherited insertItem
 * and returns the item. List operations go through ListTransaction with codes 22 for insert and 21
 * for delete. Anyone changing a code here must change it in OtherItemTransaction too, or the wrong
 * operation runs.
 */
package app.store

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.data.model.OtherItemEntity

class OtherItemDao(
    val database: RoomDatabase
) : EntityAdapter<OtherItemEntity>() {
    
    /**
     * Used by OtherItemTransaction kind 1 to insert and return the row id.
     */
    val insertAdapter = InsertionAdapter2(16)
    
    /**
     * Used by OtherItemTransaction kind 0 to delete one entity.
     */
    val deleteAdapter = DeletionAdapter2(18)
    
    // Lets the transaction block run the inherited implementation of insertItem
    fun superInsertItem(item: OtherItemEntity) {
        super.insertItem(item)
    }
    
    override fun insertItemGetId(item: OtherItemEntity): Long {
        // Kind 1 returns the row id as Any; it is read as a Number and converted with toLong.
        return (performBlocking(
            database,
            false,
            true,
            OtherItemTransaction(
                this,
                item,
                1
            )
        ) as Number).toLong()
    }
    
    override fun insertItems(items: List<OtherItemEntity>): List<OtherItemEntity> {
        // The transaction result is cast unchecked to a list of OtherItemEntity.
        return performBlocking(database, false, true, ListTransaction(22, this, items)) as List<OtherItemEntity>
    }
    
    override fun deleteItem(item: OtherItemEntity) {
        // Kind 0 here means delete, unlike ItemDao3, where 0 means insert.
        performBlocking(
            database,
            false,
            true,
            OtherItemTransaction(
                this,
                item,
                0
            )
        )
    }
    
    override fun deleteItems(item: ArrayList<OtherItemEntity>) {
        performBlocking(database, false, true, ListTransaction(21, this, item))
    }
    
    override fun insertItem(item: OtherItemEntity): OtherItemEntity {
        // Kind 2 falls into OtherItemTransaction's else branch, which runs the inherited insert
        // and returns the item.
        return performBlocking(
            database,
            false,
            true,
            OtherItemTransaction(
                this,
                item,
                2
            )
        ) as OtherItemEntity
    }
}
