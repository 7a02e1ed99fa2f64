/*
 * Runs one TimeTracking write on a connection the caller supplies. Mode 0 inserts through the
 * DAO's insertion adapter and returns its result, and any other mode deletes and returns Unit.
 */
package app.store

import androidx.sqlite.SQLiteConnection
import app.data.model.TimeTracking

internal class RecordUpdateBlock(
    private val _app: TimeTrackingDao,
    private val _entity: TimeTracking,
    private val _ctLastResults: Int,
) : Function1<SQLiteConnection, Any?> {

    override fun invoke(p1: SQLiteConnection): Any? {
        when (_ctLastResults) {
            0 -> return _app.insertionAdapter.insertAndReturnId(p1, _entity)
            else -> _app.deletionAdapter.handle(p1, _entity)
        }
        return Unit
    }
}
