package app.feed.domain

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.model.WikiModel

/** What a comment row's author, menu, like and reactions tell. */
interface CommentsCallback {
    fun onSenderClicked(sender: WikiModel)
    fun onMoreClicked(showDeleteReport: Boolean, canDelete: Boolean, canReport: Boolean, holder: CommentViewHolder, item: CommentListItem)
    fun onLikeClicked(holder: CommentViewHolder, item: CommentListItem)
    fun onLikeLongClicked(likeView: View, item: CommentListItem)
    fun onReactionsClicked(item: CommentListItem)
}

/** A comment row's reply and show-replies actions. */
interface ChannelViewModel {
    fun onReplyClicked(item: CommentListItem)
    fun onShowRepliesClicked(item: CommentListItem)
}

interface TranslateCommentCallback {
    fun onTranslate(item: CommentListItem)
}

/** A comment's files, one name each; a tap downloads the file (through the list's fragment, an AttachmentCallback). */
class CommentAttachmentsAdapter : RecyclerView.Adapter<CommentAttachmentsAdapter.Holder>() {
    var attachments: List<WikiModel> = emptyList()

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val file = attachments[position]
        holder.view.text = file.name
        holder.view.setOnClickListener { view ->
            val url = file.downloadUrl ?: return@setOnClickListener
            (androidx.fragment.app.FragmentManager.findFragment<androidx.fragment.app.Fragment>(view) as? widgets.AttachmentCallback)
                ?.onDownload(url, file.name)
        }
    }

    override fun getItemCount() = attachments.size
}

/** A sender has one display name; its picture is its image. */
val WikiModel.lastName: String? get() = null
val WikiModel.description: String? get() = typeName
val WikiModel.userId: String get() = id
val WikiModel.profile: SenderProfile get() = SenderProfile(imageUrl)

class SenderProfile(val avatar: String?)

/** The avatar contact of a comment's author (a contact is keyed by its user id). */
internal fun app.data.model.ContactEntity.copy(
    id: String,
    name: String,
    lastName: String?,
    description: String?,
    avatar: String?,
    userId: String,
) = copy(
    id = userId.ifEmpty { id }, displayName = name, lastName = lastName, about = description, avatar = avatar,
    displayNameInitials = name.split(' ').mapNotNull { it.firstOrNull()?.uppercaseChar() }.take(2).joinToString(""),
)
