package app.comments

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.AppResponse
import javax.inject.Inject

/** The workspace's homepages that the signed-in user sees, from the server. */
class HomepageRepository @Inject constructor(private val api: CoyoApiInterface) {

    /** Each homepage as a feed page (key "homepage"); none when the server does not answer. */
    suspend fun getHomepages(): List<AppResponse> {
        val response = api.getHomepages()
        return if (response.isSuccessful) response.body().orEmpty().map { it.copy(key = "homepage") } else emptyList()
    }
}
