/*
 * Binds one row per comment from a paged list, handing every user action back to the
 * CommentsFragment that owns the adapter. Rows are compared by comment id through DIFF, so updated
 * pages only rebind what changed. The fragment supplies strings, the navigator and the like, copy,
 * options, delete and download handlers. currentUserId must be set before binding for the delete
 * buttons to be right.
 */
package news

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.feed.domain.CommentListItem
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.home.news.CommentsFragment

/**
 * The comments of an item, one row each: author, text, files and like count. The author opens the
 * comment's options; like toggles the user's like; the user's own comments ([currentUserId])
 * have a delete button.
 */
class CommentsAdapter(private val fragment: CommentsFragment) : PagedListAdapter<CommentListItem, CommentsAdapter.Holder>(DIFF) {

    /**
     * Compared with each comment's authorId when a row binds. Changing it does not rebind rows
     * that are already shown.
     */
    var currentUserId: String = ""

    /** Whether a tap on a comment's file gives feedback (a ripple) before it downloads. */
    var shouldFeedbackFileClick = true

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val author: TextView = view.findViewById<TextView>(R.id.comment_author)!!
        val text: TextView = view.findViewById<TextView>(R.id.comment_text)!!
        val files: TextView = view.findViewById<TextView>(R.id.comment_files)!!
        val like: Button = view.findViewById<Button>(R.id.comment_like)!!
        val delete: Button = view.findViewById<Button>(R.id.comment_delete)!!
        val replies: Button = view.findViewById<Button>(R.id.comment_replies)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_comment, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Placeholders of pages not yet loaded come back as null. Such a row is left unbound.
        val item = getItem(position) ?: return
        holder.author.text = item.sender.name
        holder.text.text = item.comment.message.orEmpty()
        // Each file's name; a tap on it downloads the file (CommentsFragment.onDownloadClick).
        holder.files.text = android.text.SpannableStringBuilder().apply {
            item.attachments.forEachIndexed { index, file ->
                if (index > 0) append("\n")
                // The span covers exactly this file's name. For example, "a.pdf" then "b.png"
                // gives the text "a.pdf\nb.png", with spans 0 to 5 and 6 to 11.
                val start = length
                append(file.name)
                // A file without a download URL is still listed, just not clickable.
                val url = file.downloadUrl ?: return@forEachIndexed
                setSpan(object : android.text.style.ClickableSpan() {
                    override fun onClick(widget: View) = fragment.onDownloadClick(url, file.name)
                }, start, length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // Without LinkMovementMethod, taps would not reach the ClickableSpans.
        holder.files.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        holder.files.visibility = if (item.attachments.isEmpty()) View.GONE else View.VISIBLE
        val likes = item.comment.likeCount
        holder.like.text = fragment.getString(
            if (likes?.likedBySender == true) R.string.timeline_liked else R.string.timeline_like,
        ) + if ((likes?.count ?: 0) > 0) " ${likes!!.count}" else ""
        // Null asks for a plain like, not a named reaction.
        holder.like.setOnClickListener { fragment.onAttachmentsCleared(item, null) }
        holder.author.setOnClickListener { fragment.onCommentOptionsClick(item) }
        holder.itemView.setOnLongClickListener {
            fragment.onCommentCopied(item)
            // Returning true consumes the long press, so it doesn't also count as a click.
            true
        }
        holder.delete.visibility = if (item.comment.authorId == currentUserId) View.VISIBLE else View.GONE
        holder.replies.text = fragment.getString(R.string.comment_replies) +
            if ((item.comment.replyCount ?: 0) > 0) " ${item.comment.replyCount}" else ""
        holder.replies.setOnClickListener { fragment.navigator.openReplies(item.comment.id) }
        holder.delete.setOnClickListener { fragment.deleteComment(item.comment.id) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<CommentListItem>() {
            // Rows count as the same comment by id. Their contents match only when the items are
            // equal as a whole.
            override fun areItemsTheSame(oldItem: CommentListItem, newItem: CommentListItem) = oldItem.comment.id == newItem.comment.id
            override fun areContentsTheSame(oldItem: CommentListItem, newItem: CommentListItem) = oldItem == newItem
        }
    }
}
