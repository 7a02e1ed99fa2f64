package app.interactors

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import com.quaranix.messenger.android.io.model.LinkPreviewsPostRequest
import java.io.IOException
import javax.inject.Inject
import retrofit2.Response

/** Asks the server for the previews of links. */
class LinkPreviewInteractor @Inject constructor(private val api: CoyoApiInterface) {
    /** The server's answer, or null when it could not be reached. */
    suspend fun fetchLinkPreviews(urls: List<String>): Response<List<LinkPreviewResponse>>? =
        try {
            api.generateLinkPreviews(LinkPreviewsPostRequest(urls))
        } catch (e: IOException) {
            null
        }
}
