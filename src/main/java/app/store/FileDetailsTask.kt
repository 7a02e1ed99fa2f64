/*
 * Runs one FileDetails write on an open connection, chosen by mode: 0 inserts and returns the new
 * row id, 1 passes the item to updateAdapter and returns Unit, and any other value runs the DAO's
 * upsert path and returns the same item.
 */
package app.store

import androidx.sqlite.SQLiteConnection
import com.quaranix.messenger.android.io.persistence.data.FileDetails

class FileDetailsTask(
    val dao: FileDetailsDao,
    val fileDetails: FileDetails,
    val mode: Int,
) : Function1<SQLiteConnection, Any?> {

    override fun invoke(connection: SQLiteConnection): Any? = when (mode) {
        0 -> dao.insertAdapter.insertAndReturnId(connection, fileDetails)

        1 -> {
            dao.updateAdapter.handle(connection, fileDetails)
            Unit
        }

        else -> {
            FileDetailsDao.upsertInTransaction(dao, fileDetails, connection)
            fileDetails
        }
    }
}
