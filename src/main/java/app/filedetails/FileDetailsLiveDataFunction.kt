/*
 * Supplies the two LiveData sources for the file details screen, chosen by kind. Kind 0 turns
 * FileDetailsArgs into the repository's file details stream. Any other kind turns a loaded
 * FileDetails resource into a like-count stream for that file's id.
 */
package app.filedetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.dao.LikeCountQuery
import app.repository.Resource
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.persistence.data.FileDetails

class FileDetailsLiveDataFunction(
    val viewModel: FileDetailsViewModel,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as FileDetailsArgs).let { args ->
            val id = args.id ?: return@let null
            val contextId = args.contextId ?: return@let null
            viewModel.repository.fileDetails(contextId, id).asLiveData()
        }

        else -> (p1 as Resource<*>).let { resource ->
            val details = resource.dataOrNull() as FileDetails?
            if (details != null) {
                val repository = viewModel.repository
                val id = details.id
                val dao = repository.fileDetailsDao
                // Room flow observing the "file_details" table
                E.c_2.n(dao.database, arrayOf("file_details"), LikeCountQuery(id, dao, 0)).asLiveData()
            } else {
                // Without loaded details, this returns a source that already holds an empty
                // LikeCountResponse, so observers get a value at once instead of waiting on a
                // query that has no id.
                MutableLiveData<LikeCountResponse>().apply { value = LikeCountResponse() }
            }
        }
    }
}
