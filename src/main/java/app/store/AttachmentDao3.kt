package app.store

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.model.Attachment

/** Room DAO of `attachment`: the files of messages (or items) with their local copies. */
class AttachmentDao3(@JvmField val database: RoomDatabase) {

    @JvmField
    val __converters = Converters()

    val converters: Converters get() = __converters

    @JvmField
    val insertAdapter = SqlInsertAdapter<Attachment>(
        "INSERT OR IGNORE INTO `attachment` (" + COLUMNS.joinToString(",") { "`$it`" } + ") VALUES (" +
            COLUMNS.joinToString(",") { "?" } + ")",
    ) { statement, attachment -> bind(statement, attachment) }

    @JvmField
    val updateAdapter = SqlDeleteAdapter<Attachment>(
        "UPDATE OR ABORT `attachment` SET " + COLUMNS.joinToString(",") { "`$it` = ?" } + " WHERE `id` = ?",
    ) { statement, attachment ->
        bind(statement, attachment)
        statement.bindText(COLUMNS.size + 1, attachment.id)
    }

    @JvmField
    val deleteAdapter = SqlDeleteAdapter<Attachment>("DELETE FROM `attachment` WHERE `id` = ?") { statement, attachment ->
        statement.bindText(1, attachment.id)
    }

    fun update(attachment: Attachment) {
        performBlocking(database, false, true, AttachmentWriter(this, attachment, 0))
    }

    fun upsert(attachment: Attachment): Attachment =
        performBlocking(database, false, true, AttachmentWriter(this, attachment, 1)) as Attachment

    fun delete(attachment: Attachment) {
        performBlocking(database, false, true, AttachmentWriter(this, attachment, 2))
    }

    fun insert(attachment: Attachment): Long =
        (performBlocking(database, false, true, AttachmentWriter(this, attachment, 3)) as Number).toLong()

    /** The attachments linked to a message. */
    @Suppress("UNCHECKED_CAST")
    fun attachmentsOfMessage(messageId: String): List<Attachment> =
        performBlocking(database, true, false, AttachmentQuery(messageId, this, 0)) as List<Attachment>

    /** The attachment with the local id, or null. */
    fun findById(id: String): Attachment? =
        performBlocking(database, true, false, AttachmentQuery(id, this, 1)) as Attachment?

    /** How many attachments have the local id (0 or 1). */
    fun countById(id: String): Int = FileUploadDao.count("SELECT COUNT(*) FROM `attachment` WHERE `id` = ?", database, id)

    /** The attachment with the server id, or null. */
    fun findByServerId(serverId: String): Attachment? =
        performBlocking(database, true, false, AttachmentQuery(serverId, this, 2)) as Attachment?

    /** The local copies the attachments point at, by attachment id (LambdaDispatcher 8: the attachments with one). */
    fun localCopies(): Map<String, String> =
        (performBlocking(database, true, false) { app.comments.LambdaDispatcher(this, 8).invoke(it) } as List<*>)
            .associate { (it as Attachment).id to it.localUri!! }

    /** Forgets the local copy of an attachment; it is downloaded again when opened. */
    fun clearLocalCopy(id: String) {
        performBlocking(database, false, true) { connection ->
            val stmt = connection.prepare("UPDATE attachment SET localUri = NULL WHERE id = ?")
            try {
                stmt.bindText(1, id)
                stmt.step()
            } finally {
                stmt.close()
            }
        }
    }

    private fun bind(statement: SQLiteStatement, a: Attachment) {
        statement.bindText(1, a.id)
        statement.text(2, a.serverId)
        statement.bindText(3, a.channelId)
        statement.text(4, a.name)
        statement.text(5, a.originalMimeType)
        statement.text(6, __converters.fromAttachmentType(a.contentType))
        statement.long(7, a.length)
        statement.long(8, a.created)
        statement.long(9, a.modified)
        statement.text(10, a.downloadUrl)
        statement.text(11, a.localUri)
        statement.text(12, a.fileId)
        statement.text(13, __converters.fromAttachmentStorage(a.storage))
        statement.flag(14, a.storageAvailable)
        statement.text(15, a.webViewLink)
        statement.long(16, a.width?.toLong())
        statement.long(17, a.height?.toLong())
        statement.text(18, a.displayName)
        statement.long(19, a.orientation?.toLong())
    }

    companion object {
        private val COLUMNS = listOf(
            "id", "serverId", "channelId", "name", "originalMimeType", "contentType", "length",
            "created", "modified", "downloadUrl", "localUri", "fileId", "storage",
            "storageAvailable", "webViewLink", "width", "height", "displayName", "orientation",
        )

        /** Stores the attachment in place of the stored one with its id. */
        @JvmStatic
        fun insertItemInTransaction(dao: AttachmentDao3, attachment: Attachment, connection: SQLiteConnection) {
            dao.deleteAdapter.handle(connection, attachment)
            dao.insertAdapter.insertAndReturnId(connection, attachment)
        }
    }
}

/** The attachment DAO as the databases and their callers name it. */
typealias AttachmentDao = AttachmentDao3

/** The attachment DAO of the memory database's second accessor. */
typealias AttachmentDao2 = AttachmentDao3
