package app.comments

import app.form.callbacks.CommentRepository
import com.quaranix.messenger.android.io.model.receive.CommentResponse
import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import retrofit2.Response
import javax.inject.Inject

/** Comment counts of items, from the comments the app holds (the memory database). */
class CommentsInteractor @Inject constructor(private val comments: CommentRepository) {

    /** One page per id of [targetType]: its totalElements is the number of comments held for it. */
    suspend fun fetchCommentCounts(
        targetType: TargetTypeEnum,
        userId: String,
        ids: List<String>,
    ): Response<Map<String, ContentResponse<CommentResponse>>> =
        Response.success(ids.associateWith { ContentResponse<CommentResponse>(totalElements = comments.countByTarget(it, targetType).toLong()) })
}
