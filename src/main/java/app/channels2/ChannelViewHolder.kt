/*
 * Binds one channel row. A single chat shows the other person's avatar and name; a group shows the
 * fixed group avatar and the group name, and passes the last message's sender to the renderer.
 * Muted and pinned icons, the last message text, its date and the unread badge come from the
 * channel. The row's selected state comes from the shared ListState, which the adapter's
 * background tint turns into a highlight.
 */
package app.channels2

import android.graphics.PorterDuff
import android.support.v4.media.session.b_2
import android.view.View

import app.chat.GroupChannel
import app.chat.SingleChannel
import app.data.model.ChannelListItem
import app.data.model.ContactEntity
import app.data.model.MessageEntity
import app.dates.DateFormatter
import app.image.ImageLoader
import app.list.ItemHolder
import app.list.ListItem
import app.messaging.DayRenderer
import app.messaging.MessageRenderer
import app.selection.ListState
import app.time.TimeFormatter
import app.ui.binding.ItemChannelBinding

import com.bumptech.glide.request.RequestOptions

import io.noties.markwon.Markwon

import org.joda.time.DateTime
import com.quaranix.messenger.android.R

class ChannelViewHolder(
    itemChannelBinding: ItemChannelBinding,
    private val imageLoader: ImageLoader,
    private val dayRenderer: DayRenderer,
    private val messageRenderer: MessageRenderer,
    private val markwon: Markwon,
    private val channelsState: ListState?,
) : ItemHolder(itemChannelBinding.root) {
    private val binding = itemChannelBinding
    var channelItem: ChannelListItem? = null

    override fun bind(item: ListItem?) {
        // A null item leaves the views untouched; only channelItem is cleared.
        val channelListItem = item as ChannelListItem?
        this.channelItem = channelListItem

        channelListItem?.let {
            val channel = it.channel
            // Sender shown with the last message of a group
            var messageContact: ContactEntity? = null
            when (channel) {
                is SingleChannel -> {
                    val avatar = binding.avatar
                    val contact = channel.contact
                    imageLoader.loadAvatar(contact, avatar.avatarImage, avatar.avatarPlaceholder)
                    binding.channelName.text = contact.displayName
                }
                is GroupChannel -> {
                    val avatar = binding.avatar
                    val avatarImage = avatar.avatarImage
                    val avatarPlaceholder = avatar.avatarPlaceholder
                    if (avatarImage != null) {
                        // DST mode keeps the drawable's own pixels, so any tint left from an
                        // earlier bind has no effect; the bitmap is cleared so a reused row does
                        // not show the previous avatar while Glide loads.
                        avatarImage.imageTintMode = PorterDuff.Mode.DST
                        avatarImage.setImageBitmap(null)
                        imageLoader.requestManager.load(R.drawable.channel_group_avatar)
                            .apply(RequestOptions().dontAnimate().circleCrop())
                            .into(avatarImage)
                        avatarImage.visibility = View.VISIBLE
                        avatarPlaceholder?.visibility = View.GONE
                    }
                    binding.channelName.text = channel.details.name
                    messageContact = channel.lastMessageContact
                }
            }
            // Comparing with true treats a null muted flag as not muted.
            binding.mutedIcon.visibility = if (channel.settings().muted == true) View.VISIBLE else View.GONE
            binding.pinnedIcon.visibility = if (channel.pin().pinned == 1) View.VISIBLE else View.GONE
            val latestMessage = channel.lastMessage()
            // An empty message that is not flagged as markdown clears the text, date and badge
            // instead of formatting an empty entry.
            if (!latestMessage.isMarkdown && latestMessage == MessageEntity.EMPTY) {
                binding.lastMessage.text = ""
                binding.lastMessageDate.text = ""
                binding.unreadCount.text = ""
                binding.unreadCount.visibility = View.GONE
            } else {
                val dateTime = DateTime(latestMessage.created)
                // Midnight at the start of today in the device's default time zone.
                val startOfDay = DateTime().withTimeAtStartOfDay()
                // Time of day for today's messages, the date otherwise
                binding.lastMessageDate.text = if (b_2.y(startOfDay, dateTime)) {
                    (dayRenderer.timeFormatter as TimeFormatter).format(dateTime)
                } else {
                    (dayRenderer.dateFormatter as DateFormatter).format(dateTime)
                }
                val unreadCount = channel.unreadCount().count
                binding.unreadCount.text = unreadCount.toString()
                // A zero count still sets the text "0" but hides the badge.
                binding.unreadCount.visibility = if (unreadCount > 0L) View.VISIBLE else View.GONE
                val messageText = if (latestMessage.isMarkdown) {
                    // The rendered text is flattened to a plain string before Markwon parses it,
                    // so any spans from messageRenderer are dropped in this branch.
                    markwon.toMarkdown(messageRenderer.render(latestMessage, messageContact).toString())
                } else {
                    messageRenderer.render(latestMessage, messageContact)
                }
                binding.lastMessage.text = messageText
            }
            var selected = false
            if (channelsState != null) {
                // Holders created without a ListState never appear selected.
                selected = channelsState.selection.contains(it.id)
            }
            // isSelected switches the row to the state_selected tint set up in ChannelsAdapter.
            binding.root.isSelected = selected
        }
    }
}
