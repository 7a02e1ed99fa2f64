/*
 * Room DAO for ItemEntity whose single-item and list operations each run through performBlocking
 * with isReadOnly false and inTransaction true, so every write happens inside a transaction.
 * Single-item work is passed to ItemTransaction with a kind code: 0 inserts through the inherited
 * insertItem and returns the item, 1 deletes through deleteAdapter, and 2 inserts through
 * insertAdapter and returns the row id. List work goes through callRelationMapping. The blocks use
 * the public adapters and superInsertItem, so those members have to stay reachable from
 * ItemTransaction.
 */
package app.store

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.data.model.ItemEntity

class ItemDao3(
    val database: RoomDatabase
) : EntityAdapter<ItemEntity>() {
    
    /**
     * Used by ItemTransaction kind 2 to insert one item and return its row id.
     */
    val insertAdapter = InsertionAdapter2(8)
    
    /**
     * Used by ItemTransaction kind 1 to delete one item on the transaction's connection.
     */
    val deleteAdapter = DeletionAdapter2(10)
    
    // Lets the transaction block run the inherited implementation of insertItem
    fun superInsertItem(item: ItemEntity) {
        super.insertItem(item)
    }
    
    /**
     * Kind 2 yields the row id as Any, so the result is cast to Number and widened with toLong.
     */
    override fun insertItemGetId(item: ItemEntity): Long {
        return (performBlocking(
            database,
            false,
            true,
            ItemTransaction(
                this,
                item,
                2
            )
        ) as Number).toLong()
    }
    
    override fun insertItems(items: List<ItemEntity>): List<ItemEntity> {
        // The block result is cast unchecked to the list type; the cast succeeds only if the block
        // returns a List.
        return performBlocking(database, false, true, callRelationMapping(29, this, items)) as List<ItemEntity>
    }
    
    override fun deleteItem(item: ItemEntity) {
        // Kind 1 runs the delete inside the transaction, and the Unit result is discarded.
        performBlocking(
            database,
            false,
            true,
            ItemTransaction(
                this,
                item,
                1
            )
        )
    }
    
    override fun deleteItems(item: ArrayList<ItemEntity>) {
        performBlocking(database, false, true, callRelationMapping(28, this, item))
    }
    
    override fun insertItem(item: ItemEntity): ItemEntity {
        // Kind 0 calls the inherited insertItem inside the transaction and returns the same item
        // instance, cast back from Any.
        return performBlocking(
            database,
            false,
            true,
            ItemTransaction(
                this,
                item,
                0
            )
        ) as ItemEntity
    }
}
