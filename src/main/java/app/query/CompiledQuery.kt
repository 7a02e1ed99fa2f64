package app.query

import app.data.model.FileUpload
import app.store.FileUploadDao
import java.util.concurrent.Callable

/**
 * A query run again each time its tables change (the LiveData of an InvalidationTracker calls it):
 * [kind] 16 reads the uploads [sql] selects with [args] bound, through [dao].
 */
class CompiledQuery(private val kind: Int, private val sql: String, private val args: List<String>, private val dao: FileUploadDao) :
    Callable<List<FileUpload>?> {
    override fun call(): List<FileUpload>? = when (kind) {
        16 -> dao.query(sql, args)
        else -> throw IllegalArgumentException("No query of kind $kind")
    }
}
