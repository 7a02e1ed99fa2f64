package app.channel

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.channels.ContactClickListener
import app.channels.UploadClickListener
import app.channels.UrlClickListener
import app.data.model.ChannelAttachment
import app.data.model.FileUpload
import app.data.model.MessageEntity
import app.layout.Alignment
import app.message.MessageChannelItem
import app.sync.SyncStatus
import com.quaranix.messenger.android.io.model.AttachmentType
import com.quaranix.messenger.android.R
import app.di.AppGraph
import app.extensions.linkSpan
import extensions.linkify
import kotlinx.coroutines.launch
import app.di.ActivityRetainedComponentImpl
import app.di.ApplicationContextModule
import app.format.TextFormatter
import app.image.ImageLoader
import app.messaging.DayDateRenderer
import app.navigation.UrlNavigator
import app.repository.ChannelsRepository
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import prefs.SharedPrefsStorage
import storage.StorageCleanup
import user.UserRepository

/** What the app's graph provides to the chat screen's factories (Hilt's singleton component). */
class SingletonComponent {
    val applicationContextModule = ApplicationContextModule(AppGraph.application)
    val imageLoaderProvider = Provider { AppGraph.get(ImageLoader::class.java) }
    val fileRepositoryProvider = Provider { AppGraph.get(AttachmentRepository::class.java) }
    val userRepositoryProvider = Provider { AppGraph.get(UserRepository::class.java) }
    val downloadServiceProvider = Provider { AppGraph.get(AttachmentDownloader::class.java) }
    val preferencesProvider = Provider { AppGraph.get(SharedPrefsStorage::class.java) }
    val ioContextProvider = Provider<CoroutineContext> { Dispatchers.IO }
    val linkHandlerProvider = Provider { UrlNavigator }
    val mainSchedulerProvider = Provider { io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread() }
    val channelRepositoryProvider = Provider { AppGraph.get(ChannelsRepository::class.java) }
    val readMarkerServiceProvider = Provider { AppGraph.get(ChannelsRepository::class.java) }
    val channelDaoProvider = Provider { AppGraph.get(CoyoDatabase::class.java) }

    fun dateTimeFormatter(): DayDateRenderer = AppGraph.get(DayDateRenderer::class.java)

    fun messageRepository(): MessageRepository = AppGraph.get(MessageRepository::class.java)
}

/** The chat screen's component (Hilt's activity component). */
class ChannelActivityComponent(val singletonComponent: SingletonComponent) {
    val activityRetainedComponent: Any = ActivityRetainedComponentImpl(singletonComponent)
}

/** Builds the chat screen's helpers that need the app's graph. */
class ChannelFactory(val activityComponent: ChannelActivityComponent)

/** Builds the adapter of the chat's pending uploads. */
class AttachmentUploadsAdapterFactory(val activityComponent: ChannelActivityComponent) {
    fun create(listener: UploadClickListener, activity: ChannelActivity): AttachmentUploadsAdapter =
        AttachmentUploadsAdapter(listener)
}

/** The chat's pending uploads, each with its name and state; a click retries it. */
class AttachmentUploadsAdapter(private val listener: UploadClickListener) :
    RecyclerView.Adapter<AttachmentUploadsAdapter.Holder>() {
    var uploads: List<FileUpload> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val upload = uploads[position]
        holder.text.text = upload.filename ?: upload.localUri
        holder.text.setOnClickListener { listener.onItemClick(upload) }
    }

    override fun getItemCount(): Int = uploads.size
}

/** The chat's messages as stored. */
@Singleton
class MessageRepository @Inject constructor(val database: CoyoDatabase, private val downloader: AttachmentDownloader) {
    /**
     * The voice message [message] (a file of the chat, by its id) that a player plays, as live data its
     * screen observes: given once the file is on this device, with the copy's path as its audio.
     */
    fun getMessage(message: model.ChannelMessage): androidx.lifecycle.Q_2<model.ChannelMessage> {
        val fetched = androidx.lifecycle.Q_2<model.ChannelMessage>()
        androidx.datastore.preferences.protobuf.j0.E(downloader.transferQueue.download(message.id)) {
            downloader.localCopy(message.id)?.let { fetched.value = model.ChannelMessage(message.id, it.path) }
        }
        return fetched
    }
}

/** The files picked for chats and not sent yet, per channel, as an Rx stream. */
@Singleton
class AttachmentRepository @Inject constructor() {
    val dao = Dao()

    class Dao {
        private val uploads = BehaviorSubject.createDefault<Map<String, List<FileUpload>>>(emptyMap())

        fun observeAttachmentUploads(channelId: String): io.reactivex.Observable<List<FileUpload>> =
            uploads.map { it[channelId].orEmpty() }

        fun put(channelId: String, list: List<FileUpload>) = uploads.onNext(uploads.value.orEmpty() + (channelId to list))
    }
}

/**
 * Downloads the files of chat messages with the session's credentials into the app's attachment
 * folder (StorageCleanup's), keeping the copy in the attachment's `localUri`.
 */
@Singleton
class AttachmentDownloader @Inject constructor(
    private val context: Context,
    private val database: CoyoDatabase,
    private val client: okhttp3.OkHttpClient,
    private val storage: SharedPrefsStorage,
) {
    val transferQueue = TransferQueue()

    /** The copies on this device by attachment id, as found or downloaded. */
    private val copies = java.util.concurrent.ConcurrentHashMap<String, java.io.File>()

    /** The attachments being downloaded by id, oldest first; each leaves the queue with its result. */
    inner class TransferQueue {
        private val results = LinkedHashMap<String, MutableLiveData<app.attachment.DownloadResult>>()
        val queued: List<String> get() = synchronized(this) { results.keys.toList() }

        /** Downloads the file of the attachment [id] (once while it is under way); the live data tells how it went. */
        fun download(id: String): LiveData<app.attachment.DownloadResult> = synchronized(this) {
            results.getOrPut(id) {
                MutableLiveData<app.attachment.DownloadResult>().also { result ->
                    EXECUTOR.execute {
                        val outcome = fetch(id)
                        synchronized(this) { results.remove(id) }
                        result.postValue(outcome)
                    }
                }
            }
        }
    }

    /** Whether the file could be had: true once it is on this device. */
    fun save(attachment: ChannelAttachment): LiveData<Boolean> =
        transferQueue.download(attachment.id).map { it == app.attachment.DownloadResult.DOWNLOADED }

    fun load(attachment: app.data.model.Attachment): LiveData<app.attachment.DownloadResult> = download(attachment)

    /** Downloads a message's attachment; one without a download address can't be had. */
    fun download(attachment: app.data.model.Attachment): LiveData<app.attachment.DownloadResult> {
        if (attachment.downloadUrl == null && attachment.localUri == null) return MutableLiveData(app.attachment.DownloadResult.NOT_DOWNLOADED)
        return transferQueue.download(attachment.id)
    }

    /** This device's copy of the attachment [id]'s file, once it was found or downloaded. */
    fun localCopy(id: String): java.io.File? = copies[id]?.takeIf { it.exists() }

    /** Drops this device's copy of the attachment [id]'s file. */
    fun deleteLocal(id: String) {
        (copies.remove(id) ?: database.attachmentDao().findById(id)?.localUri
            ?.let { Uri.parse(it).path }?.let { java.io.File(it) })?.delete()
        database.attachmentDao().clearLocalCopy(id)
    }

    /** The attachment [id]'s file: the copy this device has, else fetched from its download address. */
    private fun fetch(id: String): app.attachment.DownloadResult {
        val dao = database.attachmentDao()
        val attachment = dao.findById(id) ?: return app.attachment.DownloadResult.NOT_DOWNLOADED
        val stored = attachment.localUri?.let { Uri.parse(it).path }?.let { java.io.File(it) }
        if (stored != null && stored.exists()) {
            copies[id] = stored
            return app.attachment.DownloadResult.DOWNLOADED
        }
        val url = attachment.downloadUrl ?: return app.attachment.DownloadResult.NOT_DOWNLOADED
        val file = java.io.File(java.io.File(context.filesDir, StorageCleanup.FOLDER), id + "-" + (attachment.name ?: id).substringAfterLast('/'))
        try {
            val request = okhttp3.Request.Builder().url(url)
                .headers(com.quaranix.messenger.android.io.api.CoyoApiFactory.sessionHeaders(this.storage, url)).build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return app.attachment.DownloadResult.NOT_DOWNLOADED
                file.parentFile!!.mkdirs()
                file.outputStream().use { response.body!!.byteStream().copyTo(it) }
            }
        } catch (e: java.io.IOException) {
            timber.log.Timber.w(e, "The file of attachment %s could not be downloaded", id)
            return app.attachment.DownloadResult.NOT_DOWNLOADED
        }
        dao.update(attachment.copy(localUri = Uri.fromFile(file).toString()))
        database.invalidationTracker.refreshVersionsAsync()
        copies[id] = file
        return app.attachment.DownloadResult.DOWNLOADED
    }

    companion object {
        private val EXECUTOR = java.util.concurrent.Executors.newCachedThreadPool()
    }
}

/**
 * The messages of a chat with everything their rows need (the full message adapter): rows are
 * those of MessageListAdapter; messages being deleted are marked until confirmed or cancelled.
 */
class MessagesAdapter(
    val attachmentActionListener: Any,
    val messageDeleteListener: Any,
    val fragmentManager: FragmentManager,
    val replyListener: Any,
    val contactClickListener: ContactClickListener,
    val channelType: ChannelType,
    val urlClickListener: UrlClickListener,
    val uploadClickListener: UploadClickListener,
    val channelId: String,
    val imageLoader: ImageLoader,
    val fileRepository: AttachmentRepository,
    val userRepository: UserRepository,
    val dateTimeFormatter: DayDateRenderer,
    val downloadService: AttachmentDownloader,
    val preferences: SharedPrefsStorage,
    val audioPlayer: app.audio.AudioPlayer,
    val playbackUserRepository: UserRepository,
    val ioContext: CoroutineContext,
    val linkHandler: UrlNavigator,
) : MessageListAdapter() {
    val deletingIds = HashSet<String>()

    /** The other members, whose mentions ("@" and the name) open them. */
    var members: List<app.data.model.ContactEntity> = emptyList()

    /**
     * A tap on a link of a message opens it (urlClickListener), one on a mention the member
     * (contactClickListener). A tap on a file runs its AttachmentActionRunner: a picture opens in the
     * image viewer (1), another file is downloaded and opened (3); a voice message's row shows its player.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        super.onBindViewHolder(holder, position)
        val attachment = getAttachment(position)
        val item = itemSource.items?.getOrNull(position)
        val tap = if (attachment == app.data.model.Attachment.NONE || item == null) null else View.OnClickListener {
            AttachmentActionRunner(this, item, if (attachment.type == AttachmentType.IMAGE) 1 else 3).invoke()
        }
        holder.itemView.setOnClickListener(tap)
        holder.text.setOnClickListener(tap)
        holder.text.visibility = View.VISIBLE
        if (tap != null) {
            holder.text.movementMethod = null
            if (attachment.type == AttachmentType.AUDIO) showPlayer(holder, attachment)
            return
        }
        val text = android.text.SpannableString(holder.text.text)
        android.text.util.Linkify.addLinks(text, android.text.util.Linkify.WEB_URLS)
        members.forEach { contact -> text.linkSpan("@" + contact.displayName) { contactClickListener.onContactClick(contact) } }
        holder.text.text = text
        holder.text.linkify(null, urlClickListener, holder.itemView)
    }

    /** A voice message's player: the screen's ChatFragment of the file (one each, created once), shown in its row. */
    private fun showPlayer(holder: Holder, attachment: app.data.model.Attachment) {
        val tag = "voice:" + attachment.id
        val player = fragmentManager.findFragmentByTag(tag) as ChatFragment?
            ?: ChatFragment.newInstance(model.ChannelMessage(attachment.id, attachment.localUri ?: attachment.downloadUrl))
                .also { fragmentManager.beginTransaction().add(it, tag).commitNowAllowingStateLoss() }
        val view = player.view ?: return
        if (view.parent !== holder.player) {
            (view.parent as? ViewGroup)?.removeView(view)
            holder.player.removeAllViews()
            holder.player.addView(view)
        }
        holder.player.visibility = View.VISIBLE
        holder.text.visibility = View.GONE
    }

    /** The rows as the message actions see them, rebuilt with each new list (deleting marks kept). */
    inner class ItemSource {
        var items: List<MessageChannelItem>? = null
    }

    val itemSource = ItemSource()

    override fun submit(list: List<MessageEntity>) {
        ownUserId = preferences.getUserId()
        val deleting = itemSource.items.orEmpty().filter { it.isDeleting }.map { it.messageId }.toSet()
        super.submit(list)
        itemSource.items = (0 until itemCount).map { position ->
            val message = getMessage(position)!!
            val own = message.contact == ownUserId
            MessageChannelItem(message, getAttachment(position), if (own) Alignment.RIGHT else Alignment.LEFT,
                SyncStatus.of(message, own), own).also { it.isDeleting = it.messageId in deleting }
        }
    }

    fun refresh() = notifyDataSetChanged()

    fun clearDeletingMarks() {
        itemSource.items?.forEach { it.isDeleting = false }
        deletingIds.clear()
        refresh()
    }

    /** A long press opens the message's actions (ChannelActionFunction 14). */
    override fun onMessageLongClick(position: Int): Boolean =
        (ChannelActionFunction(attachmentActionListener as ChannelActivity, 14).invoke() as MessageLongClickHandler).onLongClick(position)
}

/** Scrolls the chat's message list: to the end, past the uploads shown under it. */
class ChannelScroller(
    val channelId: String,
    private val activity: ChannelActivity,
    val scheduler: Scheduler,
    val messageRepository: MessageRepository,
    val channelRepository: ChannelsRepository,
    val preferences: SharedPrefsStorage,
    val channelDao: CoyoDatabase,
) {
    fun onItemCountChanged(uploadCount: Int) {
        val last = activity.messageAdapter.itemCount - 1
        if (last >= 0) activity.binding.messages.smoothScrollToPosition(last)
        activity.binding.scrollToBottom.visibility = View.GONE
    }
}

/**
 * Marks the chat as read on the server once its last message was seen; the new-messages divider
 * goes above the first of the messages that were unread until then.
 */
class ChannelReadPutter(
    val channelId: String,
    private val activity: ChannelActivity,
    private val readMarkerService: ChannelsRepository,
    val channelRepository: ChannelsRepository,
) {
    fun markRead() = activity.viewModel.launch {
        val unread = channelRepository.unreadCount(channelId)
        activity.runOnUiThread {
            val adapter = activity.messageAdapter
            adapter.firstUnreadId = if (unread > 0) adapter.messages.getOrNull((adapter.messages.size - unread).coerceAtLeast(0))?.id else null
            adapter.notifyDataSetChanged()
        }
        readMarkerService.markAsRead(listOf(channelId))
    }
}

/** Sends the chat box's text and scrolls to it. */
class SendButtonClickedHandler(
    val channelId: String,
    private val channelScroller: ChannelScroller,
    val messageRepository: MessageRepository,
    val channelRepository: ChannelsRepository,
    val preferences: SharedPrefsStorage,
) {
    fun onSent(uploadCount: Int) = channelScroller.onItemCountChanged(uploadCount)
}

/** Swiping a message to the right replies to it. */
class MessageSwipeCallback(private val activity: ChannelActivity) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT) {
    override fun onMove(rv: RecyclerView, vh: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val message = activity.messageAdapter.getMessage(viewHolder.bindingAdapterPosition)
        activity.viewModel.replyingTo.value = message
        activity.messageAdapter.notifyItemChanged(viewHolder.bindingAdapterPosition)
    }
}

/** The actions of a long-pressed message: reply and copy (own ones can also be deleted). */
class MessageMenuActions(
    private val activity: ChannelActivity,
    private val adapter: MessagesAdapter,
    private val viewModel: ChatViewModel,
    private val ownUserId: String,
) {
    /**
     * What ActionsForStatus offers for the row at [position] in its status: reply, copy the text,
     * delete the message (own, delivered, when the workspace allows it); for attachments download,
     * cancel an upload or remove a failed one. Each runs through AttachmentActionCallback.
     */
    fun actionsFor(position: Int): List<ItemOption> {
        val item = adapter.itemSource.items?.getOrNull(position) ?: return emptyList()
        val reply = ItemOption(R.string.chat_reply, R.drawable.chat_toggle, clickCallback = AttachmentActionCallback(adapter, item, 5))
        val copy = ItemOption(R.string.chat_copy, R.drawable.chat_files) { context ->
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
            clipboard.setPrimaryClip(android.content.ClipData.newPlainText("message", item.message.message.orEmpty()))
        }
        val delete = ItemOption(R.string.chat_delete, R.drawable.chat_files, clickCallback = AttachmentActionCallback(adapter, item, 3))
        val download = ItemOption(R.string.chat_download, R.drawable.chat_files, clickCallback = AttachmentActionCallback(adapter, item, 0))
        val info = ItemOption(R.string.chat_info, R.drawable.chat_toggle) {
            activity.showMessage(java.text.DateFormat.getDateTimeInstance().format(java.util.Date(item.message.created)))
        }
        val cancelUpload = ItemOption(R.string.chat_cancel, R.drawable.chat_files, clickCallback = AttachmentActionCallback(adapter, item, 4))
        val remove = ItemOption(R.string.chat_delete, R.drawable.chat_files, clickCallback = AttachmentActionCallback(adapter, item, 1))
        return ActionsForStatus(adapter, item, reply, copy, delete, download, info, cancelUpload, remove).invoke(item.status)
    }
}

/** Shows a long-pressed message's actions in a bottom sheet. */
class MessageMenuBuilder(
    private val activity: ChannelActivity,
    private val adapter: MessagesAdapter,
    private val formatter: TextFormatter,
) {
    fun show(options: List<ItemOption>) {
        app.http.ActionDispatcher(activity.supportFragmentManager, 25).invoke(options)
    }
}

/** A long press on a message opens its actions. */
class MessageLongClickHandler(
    private val activity: ChannelActivity,
    private val actions: MessageMenuActions,
    private val builder: MessageMenuBuilder,
) {
    fun onLongClick(position: Int): Boolean {
        val options = actions.actionsFor(position)
        if (options.isEmpty()) return false
        builder.show(options)
        return true
    }
}

/** The chat's toolbar header: a click opens the channel's details. */
class ChannelHeaderController(
    private val activity: ChannelActivity,
    val channelId: String,
    val viewModel: ChatViewModel,
) {
    fun onHeaderClicked() = activity.initializeLayout()
}

/** The attach buttons of the chat box as a menu. */
class AttachmentMenu(private val layout: com.quaranix.messenger.android.feature.channel.ExpandableImageButtonLayout) {
    fun hide() = layout.animateToState(Collapsed)
}
