// Declared in package app.ui.binding, where the chat screen names it; the file lies here because
// that folder belongs to another issue.
package app.ui.binding

import androidx.core.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.channel.ChatBoxView
import app.channel.UploadsListView
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.channel.ReplyingToMessageView

/** View binding of activity_channel.xml, the chat screen. */
class ChannelBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val toolbarTitle: View,
    val channelName: TextView,
    val channelNameSubline: TextView,
    val messages: RecyclerView,
    val contactSuggestions: RecyclerView,
    val scrollToBottom: View,
    val uploadsList: UploadsListView,
    val replyingToMessage: ReplyingToMessageView,
    val chatBox: ChatBoxView,
    val loadingIndicator: View,
) : ViewBinding {
    /**
     * Returns the view that bind was given, which is the inflated activity_channel layout when the
     * binding was built through inflate.
     */
    override fun getRoot(): View = rootView

    /**
     * JvmStatic lets Java callers use inflate and bind as static methods on ChannelBinding.
     */
    companion object {
        /**
         * Inflates with no parent and without attaching, so the layout params of the layout's root
         * are not resolved against any parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChannelBinding = inflate(inflater, null, false)

        /**
         * When attachToParent is true, LayoutInflater.inflate returns the parent rather than the
         * inflated root, so bind then looks up the ids under the parent and keeps it as the root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChannelBinding =
            bind(inflater.inflate(R.layout.activity_channel, parent, attachToParent))

        /**
         * Looks up each of the eleven child views by id under view and keeps view itself as the
         * root. requireViewById throws IllegalArgumentException when an id is missing, so a layout
         * that lacks any of these ids fails here rather than later.
         */
        @JvmStatic
        fun bind(view: View): ChannelBinding = ChannelBinding(
            view,
            ViewCompat.requireViewById<Toolbar>(view, R.id.channel_toolbar),
            ViewCompat.requireViewById<View>(view, R.id.channel_toolbar_title),
            ViewCompat.requireViewById<TextView>(view, R.id.channel_name),
            ViewCompat.requireViewById<TextView>(view, R.id.channel_name_subline),
            ViewCompat.requireViewById<RecyclerView>(view, R.id.channel_messages),
            ViewCompat.requireViewById<RecyclerView>(view, R.id.channel_contact_suggestions),
            ViewCompat.requireViewById<View>(view, R.id.channel_scroll_to_bottom),
            ViewCompat.requireViewById<UploadsListView>(view, R.id.channel_uploads_list),
            ViewCompat.requireViewById<ReplyingToMessageView>(view, R.id.channel_replying_to_message),
            ViewCompat.requireViewById<ChatBoxView>(view, R.id.channel_chat_box),
            ViewCompat.requireViewById<View>(view, R.id.channel_loading_indicator),
        )
    }
}
