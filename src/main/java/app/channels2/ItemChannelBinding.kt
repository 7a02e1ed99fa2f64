package app.ui.binding
// Declared in package app.ui.binding, where the channel list names it; the file lies here because
// that folder belongs to another issue.

import androidx.core.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.quaranix.messenger.android.R

/** View binding of item_channel.xml, one row of the channel list. */
class ItemChannelBinding private constructor(
    private val rootView: View,
    val avatar: Avatar,
    val channelName: TextView,
    val mutedIcon: View,
    val pinnedIcon: View,
    val lastMessage: TextView,
    val lastMessageDate: TextView,
    val unreadCount: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The avatar part of the row: the image, or the placeholder while there is none. */
    class Avatar(val avatarImage: ImageView?, val avatarPlaceholder: TextView?)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemChannelBinding {
            val view = inflater.inflate(R.layout.item_channel, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): ItemChannelBinding = ItemChannelBinding(
            view,
            Avatar(ViewCompat.requireViewById(view, R.id.avatar_image), ViewCompat.requireViewById(view, R.id.avatar_placeholder)),
            ViewCompat.requireViewById(view, R.id.channel_name),
            ViewCompat.requireViewById(view, R.id.muted_icon),
            ViewCompat.requireViewById(view, R.id.pinned_icon),
            ViewCompat.requireViewById(view, R.id.last_message),
            ViewCompat.requireViewById(view, R.id.last_message_date),
            ViewCompat.requireViewById(view, R.id.unread_count),
        )
    }
}
