package app.data.model

import com.quaranix.messenger.android.io.model.receive.CommentResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum

/** A stored comment as its row shows it. */
data class CommentEntity(
    val id: String,
    val message: String?,
    val authorId: String?,
    val createdAt: Long,
    val likeCount: LikeCountResponse?,
    val deleted: Boolean? = false,
    val removed: Boolean = false,
    val showTranslation: Boolean = false,
    val translatedMessage: String? = null,
    val translatable: Boolean = false,
    val replyCount: Int? = null,
    val targetType: TargetTypeEnum? = null,
    val permissions: CommentPermissions? = null,
    /** Not sent: the server refused it or could not be reached. */
    val failed: Boolean = false,
) {
    /** What the signed-in user may do with a comment. */
    data class CommentPermissions(val delete: Boolean, val report: Boolean, val like: Boolean)

    companion object {
        /** The comment as [userId] sees it: the author deletes it, a sent one can be liked. */
        fun from(comment: CommentResponse, likes: LikeCountResponse?, userId: String? = null) =
            CommentEntity(
                comment.id, comment.message, comment.authorId, comment.created, likes,
                replyCount = comment.replyCount,
                targetType = TargetTypeEnum.entries.firstOrNull { it.value == comment.targetType },
                permissions = CommentPermissions(delete = userId != null && userId == comment.authorId, report = false, like = !comment.failed),
                failed = comment.failed,
            )
    }
}
