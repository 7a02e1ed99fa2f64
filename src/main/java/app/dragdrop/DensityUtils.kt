package app.dragdrop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.SocialReaction

/** The reactions row of a comment. */
object DensityUtils {
    /** The user's reaction: its emoji on the placeholder when it has one, else the like icon. */
    fun bindReactions(views: Triple<TextView, View, ImageView>, likeCount: LikeCountResponse, reactions: List<SocialReaction>?, context: Context) {
        val (placeholder, container, image) = views
        val emoji = reactions?.find { it.reactionType == likeCount.senderReaction }?.emoji
        placeholder.text = emoji.orEmpty()
        placeholder.visibility = if (emoji.isNullOrEmpty()) View.GONE else View.VISIBLE
        image.visibility = if (emoji.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (emoji.isNullOrEmpty()) image.setImageResource(R.drawable.ic_feed_like)
        container.visibility = View.VISIBLE
    }

    /** The label of a reaction kind the app names itself. */
    fun reactionLabelRes(reactionType: String): Int? = when (reactionType) {
        "LIKE" -> R.string.timeline_like
        else -> null
    }
}
