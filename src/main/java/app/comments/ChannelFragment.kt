package app.comments

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.TimelineItemResponse
import com.quaranix.messenger.android.io.model.send.TimelineItemRequest
import java.io.IOException
import javax.inject.Inject

/** The composer's timeline interactor: writes posts to a timeline on the server. */
class ChannelFragment @Inject constructor(private val api: CoyoApiInterface) {
    /** The created post, or null when the server refused it or could not be reached. */
    suspend fun createPost(
        authorId: String,
        recipientId: String,
        text: String,
        attachments: List<String>,
        linkPreviewUrls: List<String>,
    ): TimelineItemResponse? = try {
        api.createTimelineItem(TimelineItemRequest(authorId, recipientId, text, attachments, linkPreviewUrls))
            .takeIf { it.isSuccessful }?.body()
    } catch (e: IOException) {
        null
    }
}
