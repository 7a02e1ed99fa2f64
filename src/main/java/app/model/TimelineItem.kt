package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.haiilo.mobile.shared.data.model.response.GlobalSearchDataResponseBase.TimelineItem")
data class TimelineItem(
    val id: String,
    val modifiedDate: Long? = 0,

    val itemType: String,

    val content: String? = "",

    val defaultTitle: String? = "",

    val data: TimelineData? = null,

    val author: TimelineParticipant? = null,

    val recipient: TimelineParticipant? = null,
) : GlobalSearchDataResponseBase() {

    // Serialized, but kept out of equals, hashCode and toString.
    var postMessageExcerpts: String? = null

    // The author's name when author and recipient are the same, otherwise the default title.
    fun getDisplayTitle(): String {
        // Without an author this branch is skipped, so the default title is used.
        return if (author != null && author.id == recipient?.id) {
            author?.name ?: ""
        } else {
            defaultTitle ?: ""
        }
    }

}
