package app.data.model

import app.model.LinkPreviewResponse
import app.model.RelevantShareResponse
import app.model.SenderItemResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.StoryTargetItemResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import com.quaranix.messenger.android.io.model.receive.VideoPreviewResponse

/**
 * A row of the memory database's `timelineItems` table: a timeline item with the user's flags
 * on it. JSON columns ([data], [author], the responses and lists) are read through the DAO's
 * converters.
 */
class TimelineItem {
    var internalId: Int? = null
    var id: String = ""
    var data: TimelineItemData? = null
    var timelineSenderId: String? = null
    var author: SenderItemResponse? = null
    var recipient: SenderItemResponse? = null
    var itemType: TimelineItemType? = null
    var created: Long = 0
    var stickyExpiry: Long? = null
    var restricted: Boolean? = null
    var unread: Boolean? = null
    var parentPublic: Boolean? = null
    var remoteReference: String? = null
    var reportThresholdExceeded: Boolean? = null
    var likeCountResponse: LikeCountResponse? = null
    var relevantShareResponse: RelevantShareResponse? = null
    var commentCount: Int? = null
    var linkPreviews: List<LinkPreviewResponse>? = null
    var videoPreviews: List<VideoPreviewResponse>? = null
    var permissions: List<String>? = null
    var subscriptionToken: String? = null
    var articleId: String? = null
    var savedBookmark: Boolean = false
    var bookMarkId: String? = null
    var isPostConfirmed: Boolean = false
    var storyTarget: StoryTargetItemResponse? = null
    var subscribedForNotifications: Boolean = false
    var isTranslatable: Boolean = false
    var praisedSenders: List<String>? = null
}

/** A timeline item's `data` column: the server's item (its text among it), as the timeline stores it. */
typealias TimelineItemData = com.quaranix.messenger.android.io.model.receive.TimelineItemResponse
