package interactions

import app.feed.domain.CommentListItem

/** Sends again a comment that failed, or deletes one. */
interface CommentActions {
    fun onCommentSend(commentItem: CommentListItem)
    fun onCommentDelete(commentId: String)
}
