/*
 * Writes an update for the currently loaded file details, passing number and the file's id to
 * FileDetailsUpdate. Nothing is written while fileDetails has no value or its resource carries no
 * data, so a call before the first load does nothing.
 */
package app.filedetails

import app.dao.FileDetailsUpdate
import app.repository.Resource
import com.quaranix.messenger.android.io.persistence.data.FileDetails

suspend fun FileDetailsViewModel.refreshFileDetails(number: Int) {
    val resource = this.fileDetails.value as Resource<*>?

    if (resource != null) {
        val repository = this.repository
        val details = resource.dataOrNull() as FileDetails?
        val id = details?.id

        if (id != null) {
            val dao = repository.fileDetailsDao
            // blocking write inside a transaction
            xa.q_2.H(dao.database, false, true, FileDetailsUpdate(number, id, 0))
        }
    }
}
