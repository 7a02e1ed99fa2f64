package app.comments

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.AppResponse
import dao.PageAppsDao
import java.io.IOException
import javax.inject.Inject

/** The apps of a sender, from the server, kept in the memory database's `page_apps`. */
class AppsRepository @Inject constructor(private val api: CoyoApiInterface, private val appDao: PageAppsDao) {

    /** The sender's apps that are on; those stored before when the server does not answer. */
    suspend fun getApps(senderId: String): List<AppResponse> {
        val response = try { api.getSenderApps(senderId) } catch (e: IOException) { null }
        if (response != null && response.isSuccessful) appDao.replaceApps(senderId, response.body().orEmpty().filter { it.isEnabled })
        return appDao.getApps(senderId)
    }
}
