package app.form.callbacks

import androidx.room.RoomDatabase
import app.data.model.Attachment
import app.store.AttachmentDao3
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.StoryTargetItemResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import kotlinx.serialization.json.Json

/** The timeline's store: its items (`timelineItems`) with their attachments (`attachment`). */
class AppDao(val database: RoomDatabase) {

    val itemDao = TimelineItemDao(database)

    /**
     * Stores [posts] with their [attachments] (by item id). On the sender's own timeline
     * ([isTimelineSender]) they replace what is stored for it.
     */
    fun insertPosts(posts: List<TimelinePost>, attachments: Map<String, List<Attachment>>, isTimelineSender: Boolean) {
        if (isTimelineSender) {
            posts.mapNotNull { it.senderId }.distinct().forEach { senderId ->
                database.openHelper.writableDatabase.execSQL(
                    "DELETE FROM `timelineItems` WHERE `timelineSenderId` = ?", arrayOf<Any?>(senderId),
                )
            }
        }
        val attachmentDao = AttachmentDao3(database)
        for (post in posts) {
            itemDao.upsert(post.toEntity())
            attachments[post.id].orEmpty().forEach { attachmentDao.upsert(it) }
        }
    }
}

/** A timeline item as the timeline keeps it: the server's item with the user's flags on it. */
class TimelinePost(val response: TimelineItemResponse) {
    val id: String get() = response.id
    val contentId: String? get() = response.contentId
    val type: TimelineItemType? get() = response.itemType
    val relevantShare get() = response.relevantShare

    var storyTarget: StoryTargetItemResponse? = null
    var isTranslatable = false
    var isBookmarked = false
    var bookmarkId: String? = null
    var isLiked = false

    /** The sender whose timeline shows the item. */
    var senderId: String? = response.recipientId

    fun toEntity() = TimelineItemRow(
        id, Json.encodeToString(TimelineItemResponse.serializer(), response), senderId, response.authorId,
        type?.name, response.created, storyTarget?.let { Json.encodeToString(StoryTargetItemResponse.serializer(), it) },
        isBookmarked, bookmarkId, isTranslatable, response.commentCount,
        (response.likeCount ?: LikeCountResponse()).copy(likedBySender = isLiked)
            .let { Json.encodeToString(LikeCountResponse.serializer(), it) },
    )
}

/** A row of `timelineItems`. */
class TimelineItemRow(
    val id: String,
    val data: String,
    val timelineSenderId: String?,
    val author: String?,
    val itemType: String?,
    val created: Long,
    val storyTarget: String?,
    val savedBookmark: Boolean,
    val bookMarkId: String?,
    val isTranslatable: Boolean,
    val commentCount: Int,
    val likeCountResponse: String,
)

/** Room DAO of `timelineItems` as the timeline's store writes it. */
class TimelineItemDao(private val database: RoomDatabase) {
    /** How the JSON columns of a row are read back. */
    val converters = app.store.Converters()

    /** Stores [row] in place of the stored item with its id on the same timeline. */
    fun upsert(row: TimelineItemRow) {
        val db = database.openHelper.writableDatabase
        db.execSQL(
            "DELETE FROM `timelineItems` WHERE `id` = ? AND `timelineSenderId` IS ?", arrayOf<Any?>(row.id, row.timelineSenderId),
        )
        db.execSQL(
            "INSERT INTO `timelineItems` (`id`,`data`,`timelineSenderId`,`author`,`itemType`,`created`,`storyTarget`," +
                "`savedBookmark`,`bookMarkId`,`isPostConfirmed`,`subscribedForNotifications`,`isTranslatable`," +
                "`commentCount`,`likeCountResponse`) VALUES (?,?,?,?,?,?,?,?,?,0,0,?,?,?)",
            arrayOf<Any?>(
                row.id, row.data, row.timelineSenderId, row.author, row.itemType, row.created, row.storyTarget,
                if (row.savedBookmark) 1 else 0, row.bookMarkId, if (row.isTranslatable) 1 else 0, row.commentCount,
                row.likeCountResponse,
            ),
        )
    }
}

/** A timeline item's response as the timeline's store keeps it. */
fun TimelineItemResponse.toTimelineItem() = TimelinePost(this)

/** A timeline item's attachment, as the server lists it: by its id. */
internal val String.id: String get() = this

/** The attachment [id] shown with timeline item [itemId]. */
internal fun String.toAttachment(itemId: String, id: String) =
    Attachment.NONE.copy(id = id, serverId = id, channelId = itemId, fileId = id)

/** A comment's file [id], shown with comment [itemId]. */
internal fun com.quaranix.messenger.android.io.model.receive.FileUploadResponse.toAttachment(itemId: String, id: String) = id.toAttachment(itemId, id)
