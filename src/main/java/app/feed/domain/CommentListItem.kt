/*
 * Bundles one comment with its sender, mentioned contacts and attachments as a single list row,
 * and uses the comment's id as the row id.
 */
package app.feed.domain

import app.core.ListItem
import app.data.model.CommentEntity
import app.data.model.ContactEntity
import app.data.model.WikiModel

data class CommentListItem(
    val comment: CommentEntity,
    val sender: WikiModel,
    val mentions: ArrayList<ContactEntity>,
    val attachments: List<WikiModel>
) : ListItem() {

    override fun getItemId() = comment.id
}
