/*
 * Shows a page of comment rows in a paged list and sends every row action to the fragment that
 * hosts the list, found from the view tree. Each created row gets its own attachments list and a
 * RowActions object that turns the holder's callbacks into calls on the host's interfaces; binding
 * marks an unsent comment and makes a tap on it resend it.
 */
package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.channels.UrlClickListener
import app.data.model.WikiModel
import app.di.AppGraph
import app.feed.domain.ChannelViewModel
import app.feed.domain.CommentAttachmentsAdapter
import app.feed.domain.CommentListItem
import app.feed.domain.CommentViewHolder
import app.feed.domain.CommentsCallback
import app.feed.domain.TranslateCommentCallback
import app.ui.binding.CommentBinding
import com.quaranix.messenger.android.R
import interactions.CommentActions
import model.Sender

/**
 * A section of a comment thread (the comment, or its replies), one CommentViewHolder row each.
 * The rows' actions go to the fragment that shows the list (its callbacks); a reply that was not
 * sent says so and is sent again when tapped.
 */
class CommentListSection : PagedListAdapter<CommentListItem, CommentViewHolder>(DIFF) {

    /** Rows take the list's whole width. */
    var isFullWidth = false

    /** The order the section's rows came in (0: oldest first). */
    var sortOrder = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        // The host must implement UrlClickListener and the callback interfaces RowActions casts
        // to, or a cast fails with ClassCastException.
        val host = FragmentManager.findFragment<Fragment>(parent)
        val binding = CommentBinding.inflate(LayoutInflater.from(parent.context), parent)
        // The width is forced after inflating, so the setting only affects rows created after it
        // changes.
        if (isFullWidth) binding.root.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        binding.recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(parent.context)
        binding.recyclerView.adapter = CommentAttachmentsAdapter()
        // One RowActions serves as the comments, channel and translate callbacks of this row.
        val actions = RowActions(host)
        return CommentViewHolder(
            binding, AppGraph.get(), AppGraph.get(), AppGraph.get(), host as UrlClickListener, actions, host,
            true, true, AppGraph.get(), actions, actions, null, AppGraph.get(),
        )
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        // Null for a placeholder, which falls to the else branch.
        val item = getItem(position)
        holder.bind(item)
        if (item?.comment?.failed == true) {
            holder.itemView.findViewById<TextView>(R.id.comment_item_time)!!.text =
                holder.itemView.context.getString(R.string.comment_not_sent)
            holder.itemView.setOnClickListener {
                (FragmentManager.findFragment<Fragment>(holder.itemView) as CommentActions).onCommentSend(item)
            }
        } else {
            // Holders are recycled, so a row that once showed a failed comment would otherwise
            // keep resending it.
            holder.itemView.setOnClickListener(null)
        }
    }

    private class RowActions(private val host: Fragment) : CommentsCallback, ChannelViewModel, TranslateCommentCallback {
        override fun onSenderClicked(sender: WikiModel) {
            (host as CommentClickCallback).onSenderClick(Sender(sender.id, sender.name))
        }

        /** The comment's menu: delete, when the user may. */
        override fun onMoreClicked(showDeleteReport: Boolean, canDelete: Boolean, canReport: Boolean, holder: CommentViewHolder, item: CommentListItem) {
            // Only delete is offered; nothing opens unless the menu is allowed and the user may
            // delete.
            if (!showDeleteReport || !canDelete) return
            AlertDialog.Builder(host.requireContext())
                .setItems(arrayOf(host.getString(R.string.timeline_delete))) { _, _ ->
                    (host as CommentActions).onCommentDelete(item.comment.id)
                }
                .show()
        }

        /**
         * A null like type asks for a plain like, not a reaction.
         */
        override fun onLikeClicked(holder: CommentViewHolder, item: CommentListItem) {
            (host as CommentLikeCallback).onCommentLike(item, null)
        }

        /**
         * Long-press reactions, the reactions list and translation do nothing in this section.
         */
        override fun onLikeLongClicked(likeView: View, item: CommentListItem) {}

        override fun onReactionsClicked(item: CommentListItem) {}

        /**
         * The reply action goes to onCommentSent, which starts a reply mentioning the author,
         * while showing replies goes to onCommentReply.
         */
        override fun onReplyClicked(item: CommentListItem) {
            (host as CommentReplyCallback).onCommentSent(item)
        }

        override fun onShowRepliesClicked(item: CommentListItem) {
            (host as CommentReplyCallback).onCommentReply(item)
        }

        override fun onTranslate(item: CommentListItem) {}
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<CommentListItem>() {
            // Rows are the same comment when their ids match; content changes are found with
            // equals on the whole item.
            override fun areItemsTheSame(oldItem: CommentListItem, newItem: CommentListItem) = oldItem.comment.id == newItem.comment.id
            override fun areContentsTheSame(oldItem: CommentListItem, newItem: CommentListItem) = oldItem == newItem
        }
    }
}
