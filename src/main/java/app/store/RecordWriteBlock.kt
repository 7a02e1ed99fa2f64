/*
 * Performs one RecordEntry write on a connection the caller supplies. Mode 0 inserts and returns
 * the adapter's result, and 1 deletes and returns Unit. Any other value, such as 2 or -1, runs the
 * DAO's static upsert path and returns the item.
 */
package app.store

import androidx.sqlite.SQLiteConnection
import app.data.model.RecordEntry

class RecordWriteBlock(
    private val __itemProviderState: RecordEntryDao,
    private val _item: RecordEntry,
    private val mode: Int,
) : Function1<SQLiteConnection, Any?> {

    override fun invoke(connection: SQLiteConnection): Any? =
        when (mode) {
            0 -> __itemProviderState.insertionAdapter.insertAndReturnId(connection, _item)
            1 -> {
                __itemProviderState.deletionAdapter.handle(connection, _item)
                Unit
            }
            else -> {
                RecordEntryDao.insertUnlocked(__itemProviderState, _item, connection)
                _item
            }
        }
}
