package app.comments

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.AppResponse
import javax.inject.Inject

/** The apps of a sender, from the server. */
class AppsRepository @Inject constructor(private val api: CoyoApiInterface) {

    /** The sender's apps that are on; none when the server does not answer. */
    suspend fun getApps(senderId: String): List<AppResponse> {
        val response = api.getSenderApps(senderId)
        return if (response.isSuccessful) response.body().orEmpty().filter { it.isEnabled } else emptyList()
    }
}
