package feed

import android.net.Uri
import app.feed.domain.CommentListItem
import model.Sender
import model.UploadItem

/** Told when a file of the composer's strip is tapped. */
interface UploadCallback {
    fun onItemClick(upload: UploadItem)
}

/** Likes ([likeType] null) or reacts to a comment. */
interface CommentLikeCallback {
    fun onCommentLike(commentItem: CommentListItem, likeType: String?)
}

/** A comment's reply action: [onCommentSent] starts a reply that mentions its author. */
interface CommentReplyCallback {
    fun onCommentReply(comment: CommentListItem?)
    fun onCommentSent(comment: CommentListItem?)
}

/** A tap on a comment's author. */
interface CommentClickCallback {
    fun onSenderClick(sender: Sender)
}

/** The composer's media picker and what it picked. */
interface MediaPickCallback {
    fun onUriPicked(uri: Uri)
    fun onPickMedia()
}
