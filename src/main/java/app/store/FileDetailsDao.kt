/*
 * Persists FileDetails rows whose whole object is serialized to JSON in the data column, beside
 * its id and senderId, and reads them back by decoding that column. The blocking writes hand
 * numbered tasks (FileDetailsTask, ListTask) to performBlocking in a write transaction. The
 * companion's helpers upsert on a connection already in use: they try the UPDATE first and INSERT
 * only when it changed no row.
 */
package app.store

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import kotlinx.serialization.json.Json

/** Room DAO of the `file_details` table: files of senders, kept as their JSON in `data`. */
class FileDetailsDao(@JvmField val database: RoomDatabase) {

    @JvmField
    val insertAdapter = SqlInsertAdapter<Any>(
        "INSERT OR IGNORE INTO `file_details` (`id`,`senderId`,`data`) VALUES (?,?,?)",
    ) { statement, details -> bind(statement, details as FileDetails) }

    /**
     * The update reuses bind for parameters 1 to 3 and adds the current id as the WHERE key at 4,
     * so the row is rewritten in place, id included.
     */
    @JvmField
    val updateAdapter = SqlDeleteAdapter<Any>(
        "UPDATE OR ABORT `file_details` SET `id` = ?, `senderId` = ?, `data` = ? WHERE `id` = ?",
    ) { statement, details ->
        bind(statement, details as FileDetails)
        statement.bindText(4, details.id)
    }

    fun insert(details: FileDetails): Long = performBlocking(database, false, true, FileDetailsTask(this, details, 0)) as Long

    fun update(details: FileDetails) {
        performBlocking(database, false, true, FileDetailsTask(this, details, 1))
    }

    fun upsert(details: FileDetails): FileDetails = performBlocking(database, false, true, FileDetailsTask(this, details, 2)) as FileDetails

    fun upsertAll(details: List<FileDetails>) {
        performBlocking(database, false, true, ListTask(this, ArrayList(details), 0))
    }

    /** The file with the id (of the sender, when given), or null. */
    suspend fun getFileDetails(fileId: String?, senderId: String?): FileDetails? = performSuspending(database, true, false) { connection ->
        val statement = connection.prepare("SELECT `data` FROM `file_details` WHERE `id` = ? AND (? IS NULL OR `senderId` = ?)")
        try {
            statement.text(1, fileId)
            // When senderId is null, `? IS NULL` is true and the file is found by id alone;
            // otherwise the sender must match too. senderId is bound twice because the query names
            // it at two placeholders.
            statement.text(2, senderId)
            statement.text(3, senderId)
            if (statement.step() && !statement.isNull(0)) JSON.decodeFromString(FileDetails.serializer(), statement.getText(0)) else null
        } finally {
            statement.close()
        }
    }

    private fun bind(statement: SQLiteStatement, details: FileDetails) {
        statement.bindText(1, details.id)
        statement.text(2, details.senderId)
        statement.bindText(3, JSON.encodeToString(FileDetails.serializer(), details))
    }

    companion object {
        /**
         * ignoreUnknownKeys lets stored JSON that holds fields FileDetails lacks still decode
         * instead of throwing.
         */
        private val JSON = Json { ignoreUnknownKeys = true }

        /** Stores the file in place of the one with its id. */
        @JvmStatic
        fun upsertInTransaction(dao: FileDetailsDao, details: FileDetails, connection: SQLiteConnection) {
            // handle returns the number of rows updated. 0 means no row has this id, so the row is
            // inserted instead.
            if (dao.updateAdapter.handle(connection, details) == 0) dao.insertAdapter.insert(connection, details)
        }

        @JvmStatic
        fun upsertListInTransaction(dao: FileDetailsDao, details: List<FileDetails>, connection: SQLiteConnection) {
            details.forEach { upsertInTransaction(dao, it, connection) }
        }
    }
}
