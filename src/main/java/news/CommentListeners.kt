package news

import app.feed.domain.CommentListItem
import model.Sender

interface CommentCopyListener {
    fun onCommentCopied(commentItem: CommentListItem)
}

interface CommentDeleteListener {
    fun deleteComment(commentId: String)
    fun shareComment(item: CommentListItem?)
}

/** Likes or unlikes a comment ([resource] names a reaction, null for a like). */
interface CommentLikeListener {
    fun onAttachmentsCleared(commentItem: CommentListItem, resource: String?)
}

interface CommentOptionsListener {
    fun onCommentOptionsClick(item: CommentListItem?)
}

interface SenderClickListener {
    fun sendMessage(sender: Sender)
}
