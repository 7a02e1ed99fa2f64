/*
 * Applies a FileDetails list on a connection: mode 0 runs the DAO's list upsert and returns the
 * same list, and any other mode passes the whole list to updateAdapter.handleMultiple and returns
 * Unit.
 */
package app.store

import androidx.sqlite.SQLiteConnection
import com.quaranix.messenger.android.io.persistence.data.FileDetails

class ListTask(
    val dao: FileDetailsDao,
    val fileDetails: ArrayList<FileDetails>,
    val mode: Int,
) : Function1<SQLiteConnection, Any?> {

    override fun invoke(connection: SQLiteConnection): Any? = when (mode) {
        0 -> {
            FileDetailsDao.upsertListInTransaction(dao, fileDetails, connection)
            fileDetails
        }

        else -> {
            dao.updateAdapter.handleMultiple(connection, fileDetails)
            Unit
        }
    }
}
