package app.channel

import android.app.NotificationManager
import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.data.model.Attachment
import app.data.model.MessageEntity
import app.data.relations.ChannelMember
import com.quaranix.messenger.android.R
import java.text.DateFormat
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

object Constants {
    /** The intent extra naming the channel a chat screen shows. */
    const val CHANNEL_ID = "channelId"
}

/** Where the message list scrolls when messages arrive. */
enum class ScrollMode { SCROLL_TO_FIRST_UNREAD_MESSAGE, SCROLL_TO_LAST_MESSAGE }

/**
 * The scroll position of the chat's message list: it follows new messages while the user is at
 * the bottom ([scrollMode] SCROLL_TO_LAST_MESSAGE) and stays where the user scrolled to otherwise.
 */
class ChannelReadObserver(val activity: ChannelActivity) {
    lateinit var viewModel: ChatViewModel
    var scrollMode: ScrollMode = ScrollMode.SCROLL_TO_LAST_MESSAGE

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val atBottom = !recyclerView.canScrollVertically(1)
            scrollMode = if (atBottom) ScrollMode.SCROLL_TO_LAST_MESSAGE else if (dy < 0) ScrollMode.SCROLL_TO_FIRST_UNREAD_MESSAGE else scrollMode
            activity.binding.scrollToBottom.visibility = if (atBottom) View.GONE else View.VISIBLE
        }
    }
}

/**
 * Kind 1: the first messages scroll to the last read one (the end) and are seen up to the newest
 * (userSeenMessage); kind 0: later ones follow the scroll mode.
 */
class ScrollModeObserver(private val state: ChannelReadObserver, private val kind: Int) : Observer<List<MessageEntity>> {
    override fun onChanged(value: List<MessageEntity>) {
        val messages = state.activity.binding.messages
        if (value.isEmpty()) return
        if (kind == 1) state.viewModel.userSeenMessage.value = value.last().id
        if (kind == 1 || state.scrollMode == ScrollMode.SCROLL_TO_LAST_MESSAGE) {
            messages.post { messages.scrollToPosition((messages.adapter?.itemCount ?: value.size) - 1) }
            state.scrollMode = ScrollMode.SCROLL_TO_LAST_MESSAGE
        }
    }
}

/** Shows the reply banner while a message is being replied to. */
class ChannelLiveDataObserver(activity: ChannelActivity) {
    init {
        activity.viewModel.replyingTo.observe(activity) { message ->
            val banner = activity.binding.replyingToMessage
            banner.visibility = if (message == null) View.GONE else View.VISIBLE
            if (message is MessageEntity) banner.setReplyingToText(message.message.orEmpty())
            if (message is app.items.MessageItem) banner.setReplyingToText(message.message.message.orEmpty())
        }
        activity.viewModel.downloadResult.observe(activity, DownloadResultObserver(activity, 0))
    }
}

/** Starts a voice recording once its file name is set. */
class ChannelStateObserver(activity: ChannelActivity) {
    init {
        activity.viewModel.voiceMessageFileName.observe(activity) { name ->
            if (name != null && activity.viewModel.isRecording.value != true) activity.startRecording(name)
        }
    }
}

/** The chat box's send handler: the text goes to the chat's view model. */
class ItemAdapterBase {
    var viewModel: ChatViewModel? = null

    fun clicked(text: String) {
        viewModel?.sendMessage(text)
    }
}

/** Follows the chat box's text (the mention being typed, if any). */
class ArrayListCallable {
    var mention: String? = null
        private set

    val onChatBoxTextChanged: (String) -> Unit = { text ->
        val last = text.substringAfterLast(' ')
        mention = if (last.startsWith("@")) last.removePrefix("@") else null
    }
}

/** The @-mention suggestions above the chat box. */
class ContactListCallable : RecyclerView.Adapter<ContactListCallable.Holder>() {
    var contacts: List<ChannelMember> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = contacts[position].displayName
    }

    override fun getItemCount(): Int = contacts.size
}

/** Removes the app's chat notifications once a chat is opened. */
class NotificationRemover @Inject constructor(private val context: Context) {
    fun remove() {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
    }
}

/** A screen whose coroutines live as long as it does. */
interface PluginSetupCoroutine : CoroutineScope

/** A screen that deletes and cancels attachments of messages. */
interface DeletionAdapter {
    fun confirmAttachmentDeletion(attachment: Any)
    fun cancelAttachmentUpload(attachment: Any)
}

/** Draws a header view above the rows it decorates; the header is asked for only when drawing. */
abstract class InsertionAdapter2 : RecyclerView.ItemDecoration() {
    abstract fun shouldDecorate(child: View, parent: RecyclerView): Boolean
    abstract fun decorate(child: View, parent: RecyclerView)
    abstract fun getHeaderView(): View

    override fun getItemOffsets(outRect: android.graphics.Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (shouldDecorate(view, parent)) {
            decorate(view, parent)
            val header = measured(parent)
            outRect.top = header.measuredHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!shouldDecorate(child, parent)) continue
            decorate(child, parent)
            val header = measured(parent)
            c.save()
            c.translate(0f, (child.top - header.measuredHeight).toFloat())
            header.draw(c)
            c.restore()
        }
    }

    private fun measured(parent: RecyclerView): View {
        val header = getHeaderView()
        header.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
        return header
    }
}

/** The vertical box holding a message's headers. */
class HeaderContainer(context: Context) : LinearLayout(context)

/** The "new messages" header above the first unread message. */
class UnreadHeaderDecoration(context: Context) {
    val view: TextView = TextView(context).apply { setText(R.string.chat_new_messages) }

    fun shouldDecorate(child: View, parent: RecyclerView): Boolean {
        val adapter = parent.adapter as? MessageListAdapter ?: return false
        val position = parent.getChildAdapterPosition(child)
        return position != RecyclerView.NO_POSITION && adapter.getMessage(position)?.id == adapter.firstUnreadId &&
            (position == 0 || adapter.getMessage(position - 1)?.id != adapter.firstUnreadId)
    }

    fun decorate(child: View, parent: RecyclerView) = Unit
}

/** The day header above the first message of each day. */
class CommunityDao(context: Context) {
    val view: TextView = TextView(context)

    fun shouldDecorate(child: View, parent: RecyclerView): Boolean {
        val adapter = parent.adapter as? MessageListAdapter ?: return false
        val position = parent.getChildAdapterPosition(child)
        if (position == RecyclerView.NO_POSITION) return false
        val message = adapter.getMessage(position) ?: return false
        val previous = if (position > 0) adapter.getMessage(position - 1) else null
        return previous == null || day(previous.created) != day(message.created)
    }

    fun decorate(child: View, parent: RecyclerView) {
        val adapter = parent.adapter as? MessageListAdapter ?: return
        val message = adapter.getMessage(parent.getChildAdapterPosition(child)) ?: return
        view.text = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(message.created))
    }

    private fun day(millis: Long): Long = java.util.concurrent.TimeUnit.MILLISECONDS.toDays(
        millis + java.util.TimeZone.getDefault().getOffset(millis),
    )
}

/**
 * The messages of a chat, oldest first: each with its sender's name (others' messages) and its time,
 * its text in a row and each of its files in a row of its own under it; own messages that are still
 * sending or failed say so.
 */
open class MessageListAdapter : RecyclerView.Adapter<MessageListAdapter.Holder>() {
    var messages: List<MessageEntity> = emptyList()
        private set
    /** The rows: each message's text (unless it has only files), then its files. */
    private var rows: List<Pair<MessageEntity, Attachment>> = emptyList()
    var ownUserId: String = ""
    var senderNames: Map<String, String> = emptyMap()
    /** The files of the messages (their `attachment` rows), by message id. */
    var attachments: Map<String, List<Attachment>> = emptyMap()
        set(value) {
            field = value
            submit(messages)
        }
    var firstUnreadId: String? = null

    /** The workspace's switches, which decide some of a message's actions. */
    val featureManager: features.FeatureManager get() = app.di.AppGraph.get(features.FeatureManager::class.java)

    open fun submit(list: List<MessageEntity>) {
        messages = list
        rows = list.flatMap { message ->
            val files = attachments[message.id].orEmpty()
            val text = if (files.isEmpty() || !message.message.isNullOrEmpty()) listOf(message to Attachment.NONE) else emptyList()
            text + files.map { message to it }
        }
        notifyDataSetChanged()
    }

    /** A long press on the message at [position]; true if it was handled. */
    open fun onMessageLongClick(position: Int): Boolean = false

    fun getMessage(position: Int): MessageEntity? = rows.getOrNull(position)?.first

    /** The file the row at [position] shows, or Attachment.NONE for a message's text. */
    fun getAttachment(position: Int): Attachment = rows.getOrNull(position)?.second ?: Attachment.NONE

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val sender: TextView = androidx.core.view.ViewCompat.requireViewById(view, R.id.chat_message_sender)
        val text: TextView = androidx.core.view.ViewCompat.requireViewById(view, R.id.chat_message_text)
        val time: TextView = androidx.core.view.ViewCompat.requireViewById(view, R.id.chat_message_time)
        /** Where a voice message's player shows. */
        val player: ViewGroup = androidx.core.view.ViewCompat.requireViewById(view, R.id.chat_message_player)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val (message, attachment) = rows[position]
        val own = message.contact == ownUserId
        // The sender's name heads a message's first row.
        holder.sender.visibility = if (own || getMessage(position - 1)?.id == message.id) View.GONE else View.VISIBLE
        holder.sender.text = senderNames[message.contact] ?: message.contact.orEmpty()
        holder.text.text = if (attachment == Attachment.NONE) message.message.orEmpty() else attachment.displayName ?: attachment.name.orEmpty()
        holder.player.visibility = View.GONE
        val time = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(message.created))
        holder.time.text = when (message.syncingState) {
            "SENDING" -> holder.itemView.context.getString(R.string.chat_sending)
            "FAILED" -> holder.itemView.context.getString(R.string.chat_send_failed)
            else -> time
        }
        (holder.itemView as LinearLayout).gravity =
            if (own) android.view.Gravity.END else android.view.Gravity.START
        holder.itemView.setOnLongClickListener { onMessageLongClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = rows.size
}

/** The app lock of a screen: after [skipNextLock] the next return to the app does not ask to unlock. */
class AppLock {
    var skipNext: Boolean = false
        private set

    fun skipNextLock() {
        skipNext = true
    }
}
