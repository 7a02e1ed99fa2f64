/*
 * Stores and reads file_upload rows for uploads in progress. All ten columns are bound by position
 * following COLUMNS and read back by column name, so the column order of SELECT * does not matter.
 * Writes run through performBlocking in a write transaction; reads are blocking read-only queries
 * through the shared query method. findByAttachmentFlow turns Room's invalidation tracker into an
 * RxJava Observable that re-runs its join whenever either table is invalidated, until the
 * subscriber disposes.
 */
package app.store

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import app.data.model.FileUpload
import com.quaranix.messenger.android.io.model.UploadState
import io.reactivex.Observable

/**
 * Room DAO of `file_upload`: the files being uploaded from this device (CoyoDatabase hands it out
 * as fileUploadDao and as uploadDao).
 */
class FileUploadDao(@JvmField val database: RoomDatabase) {

    /**
     * INSERT OR REPLACE makes insert act as the upsert too: a stored row with the same id is
     * replaced. The 1L returned is fixed and is not a row id.
     */
    fun insert(upload: FileUpload): Long = performBlocking(database, false, true) { connection ->
        val stmt = connection.prepare("INSERT OR REPLACE INTO `file_upload` (" + COLUMNS.joinToString(",") { "`$it`" } +
            ") VALUES (" + COLUMNS.joinToString(",") { "?" } + ")")
        try {
            bind(stmt, upload)
            stmt.step()
        } finally {
            stmt.close()
        }
        1L
    }

    /** Stores the row in place of the stored one with its id and hands it back. */
    fun upsert(upload: FileUpload): FileUpload {
        insert(upload)
        return upload
    }

    fun getAll(): List<FileUpload> = query("SELECT * FROM `file_upload` ORDER BY `created`", null)

    /** The upload with the id, or null. */
    fun find(id: String): FileUpload? = query("SELECT * FROM `file_upload` WHERE `id` = ?", id).firstOrNull()

    /** How many uploads have the id (0 or 1). */
    fun findById(id: String): Int = count("SELECT COUNT(*) FROM `file_upload` WHERE `id` = ?", database, id)

    /**
     * The upload that becomes the attachment, now and after each change of the tables; EMPTY while
     * there is none.
     */
    fun findByAttachmentFlow(attachmentId: String): Observable<FileUpload> = Observable.create { emitter ->
        val read = {
            query(
                "SELECT `file_upload`.* FROM `file_upload` JOIN `attachment_upload` ON `attachment_upload`.`id` = " +
                    "`file_upload`.`id` WHERE `attachment_upload`.`attachmentId` = ?",
                attachmentId,
            ).firstOrNull() ?: FileUpload.EMPTY
        }
        // Both tables are watched because the result depends on the join. A write to either
        // re-reads and emits the current upload, or EMPTY.
        val observer = object : InvalidationTracker.Observer(arrayOf("file_upload", "attachment_upload")) {
            override fun onInvalidated(tables: Set<String>) {
                synchronized(emitter) { if (!emitter.isDisposed) emitter.onNext(read()) }
            }
        }
        database.invalidationTracker.addObserver(observer)
        // Removing the observer on cancel stops emissions once the subscriber disposes.
        // Synchronizing on the emitter keeps the first emit and tracker-driven emits from
        // interleaving.
        emitter.setCancellable { database.invalidationTracker.removeObserver(observer) }
        synchronized(emitter) { emitter.onNext(read()) }
    }

    /**
     * A null arg yields an empty list, so parameterless queries bind nothing.
     */
    private fun query(sql: String, arg: String?): List<FileUpload> = query(sql, listOfNotNull(arg))

    /** The rows [sql] selects, its parameters bound to [args] in order. */
    fun query(sql: String, args: List<String>): List<FileUpload> = performBlocking(database, true, false) { connection ->
        val stmt = connection.prepare(sql)
        try {
            // Placeholders are one-based, so the first arg binds to index 1.
            args.forEachIndexed { i, arg -> stmt.bindText(i + 1, arg) }
            val rows = ArrayList<FileUpload>()
            while (stmt.step()) rows.add(read(stmt))
            rows
        } finally {
            stmt.close()
        }
    }

    private fun read(s: SQLiteStatement): FileUpload {
        // col scans the result columns for the name on each call and throws NoSuchElementException
        // if the column is absent.
        fun col(name: String) = (0 until s.getColumnCount()).first { s.getColumnName(it) == name }
        fun text(name: String) = col(name).let { if (s.isNull(it)) null else s.getText(it) }
        fun long(name: String) = col(name).let { if (s.isNull(it)) null else s.getLong(it) }
        // id, localUri, created and uploadState use !!, so a NULL there throws. sendOriginalFile
        // is true only when stored as 1, and NULL reads as false.
        return FileUpload(
            text("id")!!, text("serverUid"), text("localUri")!!, text("filename"), text("contentType"), long("length"),
            long("created")!!, long("uploaded"), UploadState.valueOf(text("uploadState")!!), long("sendOriginalFile") == 1L,
        )
    }

    private fun bind(statement: SQLiteStatement, u: FileUpload) {
        statement.bindText(1, u.id)
        statement.text(2, u.serverUid)
        statement.bindText(3, u.localUri)
        statement.text(4, u.filename)
        statement.text(5, u.contentType)
        statement.long(6, u.length)
        statement.bindLong(7, u.created)
        statement.long(8, u.uploaded)
        statement.bindText(9, u.uploadState.name)
        // flag binds NULL, 0 or 1, which read turns back into false, false or true.
        statement.flag(10, u.sendOriginalFile)
    }

    companion object {
        private val COLUMNS = listOf(
            "id", "serverUid", "localUri", "filename", "contentType", "length", "created", "uploaded", "uploadState",
            "sendOriginalFile",
        )

        /** The number [sql] (one text parameter) counts. */
        internal fun count(sql: String, database: RoomDatabase, arg: String): Int = performBlocking(database, true, false) { connection ->
            val stmt = connection.prepare(sql)
            try {
                stmt.bindText(1, arg)
                // An empty result counts as 0.
                if (stmt.step()) stmt.getLong(0).toInt() else 0
            } finally {
                stmt.close()
            }
        }
    }
}
