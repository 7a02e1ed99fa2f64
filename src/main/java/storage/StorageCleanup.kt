package storage

import android.content.Context
import android.net.Uri
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps the attachment copies on this device in step with the database: files in the app's
 * attachment folder that no attachment points at are deleted, and attachments whose copy is gone
 * forget it (they are downloaded again when opened).
 */
class StorageCleanup(
    private val context: Context,
    private val database: CoyoDatabase,
) {
    /** The folder the app keeps downloaded and sent attachment files in. */
    val attachmentFolder: File get() = File(context.filesDir, FOLDER)

    suspend fun cleanUp() = withContext(Dispatchers.IO) {
        val dao = database.attachmentDao()
        val copies = dao.localCopies()
        val kept = HashSet<String>()
        for ((id, uri) in copies) {
            val file = localFile(uri)
            if (file == null || file.exists()) {
                file?.let { kept.add(it.canonicalPath) }
            } else {
                dao.clearLocalCopy(id)
            }
        }
        attachmentFolder.listFiles()?.forEach { file ->
            if (file.isFile && file.canonicalPath !in kept) file.delete()
        }
    }

    /** The file a stored local uri names, or null when it is not a file of this device. */
    private fun localFile(uri: String): File? {
        val parsed = Uri.parse(uri)
        return when (parsed.scheme) {
            null -> File(uri)
            "file" -> parsed.path?.let(::File)
            else -> null
        }
    }

    companion object {
        const val FOLDER = "attachments"
    }
}
