/*
 * Inflates the social bar layout into itself, looks up its views once into a Binding, and wires
 * each button to a callback the caller supplies. The like button is handled differently: its click
 * listener is installed once in init and forwards to the replaceable onLike field, so
 * setOnLikeClickListener and setupSocial can swap the handler without touching the view.
 * setupSocial sets the like button's state, fills both counters through updateCounters and shows
 * or hides the comment-writing button of the surrounding comments screen.
 */
package social

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.databinding.FragmentCommentsBinding
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import news.SocialOptions

/**
 * The social bar of an item: like (with its count), comment, share, subscribe and bookmark
 * buttons and the hint shown when the item is restricted.
 */
class SocialComponentsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Each lookup uses !!, so a layout missing any of these ids fails with a NullPointerException
     * while the view is being constructed.
     */
    class Binding(root: View) {
        val likeButton: Button = root.findViewById<Button>(R.id.social_like_button)!!
        val likeCount: TextView = root.findViewById<TextView>(R.id.social_like_count)!!
        val commentButton: Button = root.findViewById<Button>(R.id.social_comment_button)!!
        val commentCount: TextView = root.findViewById<TextView>(R.id.social_comments_count)!!
        val shareButton: Button = root.findViewById<Button>(R.id.social_share_button)!!
        val subscribeButton: Button = root.findViewById<Button>(R.id.social_subscribe_button)!!
        val bookmarkButton: ImageButton = root.findViewById<ImageButton>(R.id.social_bookmark_button)!!
        val restrictedHint: TextView = root.findViewById<TextView>(R.id.social_restricted_hint)!!
    }

    val binding: Binding

    /**
     * Starts as a no-op, so a like tap before any handler is set does nothing.
     */
    private var onLike: () -> Unit = {}

    init {
        orientation = VERTICAL
        // attachToRoot true adds the layout's views as children of this LinearLayout, which must
        // happen before Binding searches this view for them.
        LayoutInflater.from(context).inflate(R.layout.view_social_bar, this, true)
        binding = Binding(this)
        binding.likeButton.setOnClickListener { onLike() }
    }

    fun setOnLikeClickListener(listener: () -> Unit) {
        onLike = listener
    }

    /**
     * Unlike the like button, these setters replace the view's own click listener on each call, so
     * the listener set last wins.
     */
    fun setOnLikeCountListener(listener: () -> Unit) = binding.likeCount.setOnClickListener { listener() }

    fun setOnShareClickListener(listener: () -> Unit) = binding.shareButton.setOnClickListener { listener() }

    fun setOnToggleSubscriptionClickListener(listener: () -> Unit) = binding.subscribeButton.setOnClickListener { listener() }

    fun setOnToggleBookmarkClickListener(listener: () -> Unit) = binding.bookmarkButton.setOnClickListener { listener() }

    /**
     * GONE rather than INVISIBLE, so a hidden share button gives up its space in the bar.
     */
    fun setShareAllowed(allowed: Boolean) {
        binding.shareButton.visibility = if (allowed) View.VISIBLE else View.GONE
    }

    /** The like and comment counts; [container] is the comments' container they sit over. */
    fun updateCounters(likes: Int, comments: Int, container: View) {
        // getQuantityString picks the plural form for the count and also formats the count into
        // the text, so likes = 1 uses the locale's one-form with 1 filled in.
        binding.likeCount.text = resources.getQuantityString(R.plurals.timeline_likes, likes, likes)
        binding.commentCount.text = resources.getQuantityString(R.plurals.timeline_comments, comments, comments)
    }

    /** The like state of the item, its counts, and whether the comments can be written. */
    fun setupSocial(
        isLiked: Boolean,
        isLikeable: Boolean,
        likes: LikeCountResponse?,
        comments: Int,
        fragmentBinding: FragmentCommentsBinding,
        options: SocialOptions,
        onLike: () -> Unit,
    ) {
        binding.likeButton.isSelected = isLiked
        // A disabled button ignores taps, so onLike never runs for an item that cannot be liked.
        binding.likeButton.isEnabled = isLikeable
        binding.likeButton.setText(if (isLiked) R.string.timeline_liked else R.string.timeline_like)
        // A null like response is shown as zero likes.
        updateCounters(likes?.count ?: 0, comments, fragmentBinding.root)
        // This toggles a view that belongs to the comments screen's binding, not to this bar.
        fragmentBinding.writeCommentButton.visibility = if (options.canComment) View.VISIBLE else View.GONE
        // Replaces whatever setOnLikeClickListener set; the listener installed in init uses the
        // new value on the next tap.
        this.onLike = onLike
    }
}
