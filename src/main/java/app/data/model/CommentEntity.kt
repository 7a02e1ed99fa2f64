package app.data.model

import com.quaranix.messenger.android.io.model.receive.CommentResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse

/** A stored comment as its row shows it. */
data class CommentEntity(
    val id: String,
    val message: String?,
    val authorId: String?,
    val createdAt: Long,
    val likeCount: LikeCountResponse?,
) {
    companion object {
        fun from(comment: CommentResponse, likes: LikeCountResponse?) =
            CommentEntity(comment.id, comment.message, comment.authorId, comment.created, likes)
    }
}
