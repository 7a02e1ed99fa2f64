/*
 * Holds one comment together with its sender, which may be null, and its attachments.
 */
package app.form.callbacks

import app.data.model.Comment
import app.data.model.UserSender
import app.data.model.Attachment

data class CommentAttachmentSender(
    val comment: Comment,
    val sender: UserSender?,
    val attachments: List<Attachment>
)
