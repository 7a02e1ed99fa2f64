package app.data.model

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemPermissionsResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemType

/**
 * A timeline item as its details screen shows it: its kind, text, the signed-in user's rights,
 * its social counts and the community, page or event it links to.
 */
data class PollState(
    val id: String,
    val timelineItemType: TimelineItemType?,
    val text: String?,
    val authorId: String?,
    val authorName: String?,
    val created: Long,
    val permissions: TimelineItemPermissionsResponse?,
    val likeCount: LikeCountResponse?,
    val commentCount: Int?,
    val isRestricted: Boolean? = null,
    val isCommentsHidden: Boolean? = null,
    val isBookmarked: Boolean = false,
    val isSubscribed: Boolean = false,
    val sharedItem: PollState? = null,
    val parentAttachment: ParentAttachment? = null,
    val data: PollData? = null,
) {
    /** A poll's settings: when it closes and whether only oneself sees the votes. */
    data class PollData(val scheduledOn: Long? = null, val setOnlyMe: Boolean? = null)

    data class ParentAttachment(val community: Linked? = null, val page: Linked? = null, val event: Href? = null)
    data class Linked(val link: Link?)
    data class Link(val data: Href?)
    data class Href(val href: String?)

    companion object {
        fun from(item: TimelineItemResponse) = PollState(
            id = item.id,
            timelineItemType = item.itemType ?: TimelineItemType.values().firstOrNull { it.name == item.type },
            text = item.text,
            authorId = item.authorId,
            authorName = item.authorName,
            created = item.created,
            permissions = item.permissions,
            likeCount = item.likeCount,
            commentCount = item.commentCount,
        )
    }
}
