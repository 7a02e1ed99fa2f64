package app.ui.reactions

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.io.model.receive.SocialReaction

/** The like button of a row: its label, and the colour of the user's reaction when [liked]. */
object LikeViewStyler {
    fun styleLikeView(
        context: Context,
        liked: Boolean,
        senderReaction: String?,
        likeView: TextView,
        reactions: List<SocialReaction>?,
        label: String?,
        color: String?,
        withIcon: Boolean,
    ) {
        likeView.text = label ?: context.getString(R.string.timeline_like)
        if (liked && color != null) likeView.setTextColor(Color.parseColor(color))
        likeView.setCompoundDrawablesRelativeWithIntrinsicBounds(if (withIcon) R.drawable.ic_feed_like else 0, 0, 0, 0)
    }
}
