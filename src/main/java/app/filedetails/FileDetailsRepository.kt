/*
 * Loads one file's details as a Flow of Resource states and stores them in the memory database,
 * along with the signed-in user's like count. storeLikes is also the path that like and unlike
 * answers take. The flow does its network and database work on the IO dispatcher.
 */
package app.filedetails

import app.repository.Error
import app.repository.Loading
import app.repository.Resource
import app.repository.Success
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import prefs.SharedPrefsStorage

/**
 * Files of senders: their details from the server, kept in the memory database's `file_details`
 * with their like counts.
 */
class FileDetailsRepository @Inject constructor(
    private val api: CoyoApiInterface,
    database: CoyoMemoryDatabase,
    private val session: SharedPrefsStorage,
) {
    val fileDetailsDao = database.fileDetailsDao()

    /** File [id] of sender [contextId]: loading, then the stored details with their likes, or the failure. */
    fun fileDetails(contextId: String, id: String): Flow<Resource<FileDetails>> = flow {
        // Loading comes first, so collectors can show progress before the request.
        emit(Loading)
        try {
            val response = api.getFileDetails(contextId, id)
            val details = response.body()
            if (!response.isSuccessful || details == null) throw retrofit2.HttpException(response)
            fileDetailsDao.upsert(details)
            val type = TargetTypeEnum.FILE.value
            // Likes are asked for this file alone, for the signed-in user. A failed answer, an
            // empty body or a map without the id skips storing, and Success is still emitted. An
            // exception thrown here emits Error instead.
            api.getLikes(type, session.getUserId(), listOf(id)).body()?.get(id)?.let { storeLikes(id, it) }
            emit(Success(details))
        } catch (e: Exception) {
            emit(Error(e))
        }
    }.flowOn(Dispatchers.IO)

    fun storeLikes(id: String, likes: LikeCountResponse) {
        xa.q_2.H(fileDetailsDao.database, false, true) { app.dao.FileDetailsUpdate(likes.count, id, 0).write(it, likes) }
    }
}
