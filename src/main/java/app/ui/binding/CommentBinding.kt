/*
 * Looks up the views of comment_item once, when the binding is built, and groups the avatar,
 * reaction and notice views into the nested Avatar, Reactions and Notice holders. inflate builds
 * the binding from a freshly inflated row. LiveData passed in is read once for its current value
 * and never observed.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.R

/** Binding of comment_item: a comment row (author, text, files, time, like, reply, replies, menu). */
class CommentBinding(val root: View) {
    val avatarView = Avatar(root)
    /**
     * The !! on each lookup throws NullPointerException at construction if the layout lacks that
     * id, so a missing view shows up when the row is built rather than when it is first used.
     */
    val name: TextView = root.findViewById<TextView>(R.id.comment_item_name)!!
    val text1: TextView = root.findViewById<TextView>(R.id.comment_item_text)!!
    val recyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.comment_item_files)!!
    val time: TextView = root.findViewById<TextView>(R.id.comment_item_time)!!
    val showLikeView: TextView = root.findViewById<TextView>(R.id.comment_item_like)!!
    val responseView: TextView = root.findViewById<TextView>(R.id.comment_item_reply)!!
    val showRepliesView: TextView = root.findViewById<TextView>(R.id.comment_item_show_replies)!!
    val replyView: TextView = root.findViewById<TextView>(R.id.comment_item_translate)!!
    val moreView: View = root.findViewById<View>(R.id.comment_item_more)!!
    val reactionsView = Reactions(root)
    val shadowPlaceholderView = Notice(root.findViewById<TextView>(R.id.comment_item_deleted)!!)
    val translatedCommentView = Notice(root.findViewById<TextView>(R.id.comment_item_removed)!!)

    /** The "view replies" label. */
    var replies: LiveData<String>? = null
        set(value) {
            field = value
            // Copies only the value held at assignment. A null LiveData, or one with no value yet,
            // leaves the label empty, and later changes to the LiveData are not shown.
            showRepliesView.text = value?.value
        }

    class Avatar(root: View) {
        val avatarImageView: ImageView = root.findViewById<ImageView>(R.id.comment_item_avatar)!!
        val badgeView: TextView = root.findViewById<TextView>(R.id.comment_item_initials)!!
    }

    class Reactions(root: View) {
        val reactionsContainer: View = root.findViewById<View>(R.id.comment_item_reactions)!!
        val reactionCountView: TextView = root.findViewById<TextView>(R.id.comment_item_reaction_count)!!
        val imagePlaceholder: TextView = root.findViewById<TextView>(R.id.comment_item_reaction_emoji)!!
        val imageContainer: View = root.findViewById<View>(R.id.comment_item_reaction_icon_box)!!
        val imageView: ImageView = root.findViewById<ImageView>(R.id.comment_item_reaction_icon)!!
    }

    /** A line shown instead of the comment. */
    class Notice(val contentView: TextView) {
        fun setTitle(text: LiveData<String>) {
            // Same one-time read as replies: the notice shows the LiveData's value at the moment
            // of this call.
            contentView.text = text.value
        }

        fun setText(text: LiveData<String>) = setTitle(text)
    }

    companion object {
        /**
         * Inflates with attachToRoot false, so the row gets the parent's layout parameters but is
         * left for the caller to attach.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): CommentBinding =
            CommentBinding(inflater.inflate(R.layout.comment_item, parent, false))
    }
}
