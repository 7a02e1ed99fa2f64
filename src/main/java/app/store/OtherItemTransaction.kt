/*
 * Carries one OtherItemEntity operation into performBlocking for OtherItemDao: kind 0 deletes it
 * and returns Unit, kind 1 inserts it and returns the row id, and any other kind runs the
 * inherited insert and returns the entity itself.
 */
package app.store

import androidx.sqlite.SQLiteConnection
import app.data.model.OtherItemEntity

internal class OtherItemTransaction(
    private val otherItemDao: OtherItemDao,
    private val otherItem: OtherItemEntity,
    private val kind: Int
) : Function1<SQLiteConnection, Any?> {
    
    override fun invoke(connection: SQLiteConnection): Any {
        return when (kind) {
            0 -> {
                otherItemDao.deleteAdapter.handle(connection, otherItem)
                Unit
            }
            
            // The insertion adapter's row id is returned boxed as Any, and OtherItemDao converts
            // it to Long.
            1 -> otherItemDao.insertAdapter.insertAndReturnId(connection, otherItem)
            
            else -> {
                // The super-call wrapper avoids re-entering OtherItemDao's insertItem override,
                // which would open another performBlocking call.
                otherItemDao.superInsertItem(otherItem)
                otherItem
            }
        }
    }
}
