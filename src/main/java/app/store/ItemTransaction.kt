/*
 * Carries one ItemEntity operation into performBlocking for ItemDao3: kind 0 runs the inherited
 * insert and returns the item, kind 1 deletes it and returns Unit, and any other kind inserts it
 * and returns the new row id.
 */
package app.store

import androidx.sqlite.SQLiteConnection
import app.data.model.ItemEntity

internal class ItemTransaction(
    private val itemDao: ItemDao3,
    private val item: ItemEntity,
    private val kind: Int
) : Function1<SQLiteConnection, Any?> {
    
    override fun invoke(connection: SQLiteConnection): Any {
        return when (kind) {
            0 -> {
                // superInsertItem is used because invoking insertItem here would re-enter
                // ItemDao3's override and start another performBlocking call.
                itemDao.superInsertItem(item)
                item
            }
            
            1 -> {
                itemDao.deleteAdapter.handle(connection, item)
                Unit
            }
            
            else -> itemDao.insertAdapter.insertAndReturnId(connection, item)
        }
    }
}
