package app.channel

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.first
import app.base.FeatureManager
import app.data.model.ChannelAttachment
import app.data.model.FileUpload
import app.data.model.MessageEntity
import app.data.relations.ChannelMember
import app.data.relations.ChannelMembership
import app.data.relations.ChannelWithContacts
import app.data.relations.ChatChannelDetails
import app.translations.TranslationsRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.UploadState
import com.quaranix.messenger.android.io.model.send.SendMessageRequest
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import io.reactivex.rxjava3.core.Single
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.comments.deleteChatMessage
import app.comments.SwitchMapper
import app.data.model.Channel2
import app.store.ChannelQueryTask
import androidx.room.util.performBlocking
import prefs.SharedPrefsStorage

/**
 * The chat of one channel: the channel and its members and messages from the local database
 * (kept current by the sync and the websocket), sending text, uploads and voice messages, leaving,
 * muting and pinning. Coroutines launched on it run off the main thread and end with it.
 */
class ChatViewModel @Inject constructor(
    private val context: Context,
    private val api: CoyoApiInterface,
    private val database: CoyoDatabase,
    val session: SharedPrefsStorage,
    val features: FeatureManager,
    val translations: TranslationsRepository,
    val errorHandler: ChatErrorHandler,
    val analytics: ChatAnalytics,
    val attachmentDownloader: AttachmentDownloader,
    val attachmentRepository: AttachmentRepository,
) : ChannelViewModel(), CoroutineScope {

    /** The schedulers of the Rx streams the chat screen observes (RxJava 2). */
    val ioScheduler: io.reactivex.Scheduler = io.reactivex.schedulers.Schedulers.io()
    val mainScheduler: io.reactivex.Scheduler =
        io.reactivex.schedulers.Schedulers.from(androidx.core.content.ContextCompat.getMainExecutor(context))

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    var channelId: String = ""
        private set

    val ownUserId: String get() = session.getUserId()

    private val channelLiveData = DatabaseLiveData(database, arrayOf("channel", "channel_contact", "contact")) {
        readChannel(channelId)
    }

    /** The channel's messages, oldest first, without deleted ones. */
    val messageList: LiveData<List<MessageEntity>> = DatabaseLiveData(database, arrayOf("message")) {
        readMessages(channelId)
    }

    /** The files sent with the channel's messages (their `attachment` rows), by message id. */
    val attachments: LiveData<Map<String, List<app.data.model.Attachment>>> = DatabaseLiveData(database, arrayOf("attachment", "message_attachment")) {
        val messageIds = ArrayList<String>()
        database.openHelper.readableDatabase.query(
            "SELECT DISTINCT message_attachment.messageId FROM message_attachment " +
                "INNER JOIN attachment ON attachment.id = message_attachment.attachmentId WHERE attachment.channelId = ?",
            arrayOf<Any?>(channelId),
        ).use { c -> while (c.moveToNext()) messageIds.add(c.getString(0)) }
        messageIds.associateWith { database.attachmentDao().attachmentsOfMessage(it) }
    }

    /** The message picked last (TaskRunner kind 10), for what the screen does with it. */
    val selectedMessage = MutableLiveData<model.Message?>(null)

    fun select(message: model.Message) {
        selectedMessage.postValue(message)
    }

    /** The files picked for this chat and not sent yet. */
    val uploads = object : MutableLiveData<List<FileUpload>>(emptyList()) {
        override fun setValue(value: List<FileUpload>?) {
            super.setValue(value)
            attachmentRepository.dao.put(channelId, value.orEmpty())
        }
    }
    val sendMessageResult = MutableLiveData<MessageEntity>()
    val showSnackbar = MutableLiveData<Int>()
    val sendFailed = MutableLiveData<Boolean>()
    val isRecording = MutableLiveData(false)
    val scrollToFirstUnreadMessage = MutableLiveData<Int>()
    val userSeenMessage = MutableLiveData<String>()
    val audioPermissionGranted = MutableLiveData<Boolean>()
    val contactNotFound = MutableLiveData<Boolean>()
    val replyingTo = MutableLiveData<Any?>()
    val blockState = MutableLiveData<Boolean>()
    /** Which text the delete confirmation shows (ActionsForStatus' delete: state 0, one message). */
    val deletionState = MutableLiveData(0)

    /** How the last download asked for in the chat went (DownloadResultObserver tells a failed one). */
    val downloadResult = MutableLiveData<app.attachment.DownloadResult>()

    /** What loads an attachment's file (AttachmentActionRunner 2). */
    val attachmentLoader: AttachmentDownloader get() = attachmentDownloader

    /** Attachments whose files were downloaded to be forwarded. */
    val forwards = MutableLiveData<List<ForwardAttachment>>(emptyList())

    fun onAttachmentLoaded(result: app.attachment.DownloadResult, forward: ForwardAttachment) {
        if (result == app.attachment.DownloadResult.DOWNLOADED) forwards.value = forwards.value.orEmpty() + forward
        downloadResult.value = result
    }

    /** Gets [attachment]'s file ready: it is downloaded, or the chat is told it can't be had. */
    suspend fun prepareAttachment(attachment: app.data.model.Attachment) {
        downloadResult.postValue(attachmentDownloader.download(attachment).asFlow().first())
    }

    /** Attachments downloaded from the chat. */
    val downloads = MutableLiveData<List<SharedAttachment>>(emptyList())
    val voiceRecordingEnabled = MutableLiveData(true)
    val voiceMessageFileName = MutableLiveData<String>()

    /** The channel [channelId] with its members, read again whenever they change. */
    fun loadChannel(channelId: String): LiveData<ChannelWithContacts> {
        this.channelId = channelId
        return channelLiveData
    }

    /** The channel's details as shown in the toolbar. */
    fun channelInfo(channelId: String): LiveData<ChannelWithContacts> = loadChannel(channelId)

    /**
     * Sends [text] with [files] (by default all the files uploaded for this chat) and the id of the message replied to: it
     * shows at once as a message in sending state and is stored with the server's id once the
     * server took it (the files then leave the uploads); a failure leaves it failed and tells the screen.
     */
    fun sendMessage(text: String, files: List<FileUpload> = uploaded { true }) {
        if (text.isBlank() && files.isEmpty()) return
        val localId = "local-" + UUID.randomUUID()
        val created = System.currentTimeMillis()
        val replyTo = when (val to = replyingTo.value) {
            is app.items.MessageItem -> to.message
            else -> to as? MessageEntity
        }?.serverId?.toString()
        launch {
            val db = database.openHelper.writableDatabase
            db.execSQL(
                "INSERT INTO message (id, serverId, channelId, message, created, contact, updatedId, syncingState, " +
                    "hasAttachments, deleted) VALUES (?, NULL, ?, ?, ?, ?, 0, 'SENDING', 0, 0)",
                arrayOf<Any?>(localId, channelId, text, created, ownUserId),
            )
            database.invalidationTracker.refreshVersionsAsync()
            try {
                val response = api.sendChatMessage(channelId, SendMessageRequest(text, files.mapNotNull { it.serverUid }, replyTo))
                val sent = response.body()
                if (!response.isSuccessful || sent == null) throw retrofit2.HttpException(response)
                db.beginTransaction()
                try {
                    db.execSQL("DELETE FROM message WHERE id = ?", arrayOf<Any?>(localId))
                    db.execSQL(
                        "INSERT OR REPLACE INTO message (id, serverId, channelId, message, created, contact, updatedId, " +
                            "syncingState, hasAttachments, deleted) VALUES (?, ?, ?, ?, ?, ?, ?, 'SYNCED', ?, 0)",
                        arrayOf<Any?>(sent.id.toString(), sent.id, channelId, sent.text, sent.created, sent.senderId, sent.updatedId,
                            if (sent.attachments.isEmpty()) 0 else 1),
                    )
                    messagedb.MessageDaoWrapper(database).saveAttachments(channelId, sent.id.toString(), sent.created, sent.attachments)
                    db.execSQL(
                        "UPDATE channel SET message = ?, updated = ? WHERE id = ?",
                        arrayOf<Any?>(sent.id.toString(), sent.created, channelId),
                    )
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                database.invalidationTracker.refreshVersionsAsync()
                changeUploads { it - files }
                sendMessageResult.postValue(readMessage(sent.id.toString()))
            } catch (e: Exception) {
                db.execSQL("UPDATE message SET syncingState = 'FAILED' WHERE id = ?", arrayOf<Any?>(localId))
                database.invalidationTracker.refreshVersionsAsync()
                sendFailed.postValue(true)
                errorHandler.handleError(e)
            }
        }
    }

    /**
     * Deletes the own [message] on the server; once it is gone there it is marked deleted here,
     * which takes it off the chat. A failure is shown.
     */
    fun deleteMessage(message: MessageEntity) {
        val serverId = message.serverId ?: return
        launch {
            try {
                val response = app.comments.ContactPagingSource(api).deleteChatMessage(message.channelId, serverId.toString())
                    as retrofit2.Response<*>
                if (!response.isSuccessful) throw retrofit2.HttpException(response)
                database.openHelper.writableDatabase.execSQL(
                    "UPDATE message SET deleted = 1, message = NULL WHERE id = ?", arrayOf<Any?>(message.id),
                )
                database.invalidationTracker.refreshVersionsAsync()
            } catch (e: Exception) {
                errorHandler.handleError(e)
            }
        }
    }

    /** Fetches the channel's new messages from the server into the database (the sync's MessageSyncSource). */
    fun syncMessages() {
        val id = channelId
        launch {
            // The messages are shown as loading until the server answered.
            SetTrueCallable(this@ChatViewModel, 0).call()
            try {
                app.sync.MessageSyncSource(app.di.AppGraph.get(messagedb.MessageDaoWrapper::class.java), api, Dispatchers.IO, id).sync()
            } catch (e: Exception) {
                errorHandler.handleError(e)
            } finally {
                loading.postValue(false)
            }
        }
    }

    /** Queues the picked file [uri] as an upload of this chat and sends it to the server. */
    fun saveFileToUpload(uri: Uri): kotlinx.coroutines.Job {
        val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
            ?: uri.lastPathSegment.orEmpty()
        val upload = FileUpload(
            UUID.randomUUID().toString(), null, uri.toString(), name, context.contentResolver.getType(uri), null,
            System.currentTimeMillis(), null, UploadState.QUEUED, false,
        )
        changeUploads { it + upload }
        return launch { upload(upload) }
    }

    /** Sends a failed upload again. */
    suspend fun retryUpload(upload: FileUpload) {
        if (upload.uploadState != UploadState.FAILED) return
        changeUploads { list -> list.map { if (it.id == upload.id) it.copy(uploadState = UploadState.QUEUED) else it } }
        upload(upload)
    }

    private var pendingUploads: List<FileUpload> = emptyList()

    private fun changeUploads(change: (List<FileUpload>) -> List<FileUpload>) = synchronized(this) {
        pendingUploads = change(pendingUploads)
        attachmentRepository.dao.put(channelId, pendingUploads)
        uploads.postValue(pendingUploads)
    }

    /** Sends [upload]'s file to the server (FileUploader): it is then kept as uploaded, or as failed. */
    private suspend fun upload(upload: FileUpload) {
        val done = try {
            val uri = Uri.parse(upload.localUri)
            val file = if (uri.scheme == null) java.io.File(uri.path!!) else app.files.FileHelper.resolveFile(context, uri)
            val id = app.di.AppGraph.get(app.sync.FileUploader::class.java).upload(upload, file)
            upload.copy(serverUid = id, uploaded = System.currentTimeMillis(), uploadState = UploadState.UPLOADED)
        } catch (e: Exception) {
            errorHandler.handleError(e)
            upload.copy(uploadState = UploadState.FAILED)
        }
        changeUploads { list -> list.map { if (it.id == upload.id) done else it } }
    }

    /** The recorded voice message is uploaded, then sent as a message of its own. */
    fun sendRecording() {
        isRecording.postValue(false)
        val uri = Uri.fromFile(java.io.File(context.cacheDir, voiceMessageFileName.value ?: return)).toString()
        launch {
            saveFileToUpload(Uri.parse(uri)).join()
            sendMessage("", uploaded { it.localUri == uri })
        }
    }

    /** The chat's uploaded files that [which] picks. */
    private fun uploaded(which: (FileUpload) -> Boolean) =
        synchronized(this) { pendingUploads.filter { it.uploadState == UploadState.UPLOADED && which(it) } }

    /** The recording is dropped. */
    fun cancelRecording() {
        isRecording.postValue(false)
        voiceMessageFileName.value?.let { java.io.File(context.cacheDir, it).delete() }
    }

    /** Drops a downloaded attachment's local copy. */
    suspend fun deleteLocalAttachment(attachment: Any) {
        if (attachment is ChannelAttachment) attachmentDownloader.deleteLocal(attachment.id)
        else if (attachment is app.data.model.Attachment) attachmentDownloader.deleteLocal(attachment.id)
    }

    /** Mutes the channel, or unmutes a muted one, on the server and in the database. */
    fun toggleMute(channelId: String): Single<Boolean> {
        val muted = channelLiveData.value?.channel?.isFlagged == true
        return api.muteChannel(channelId, !muted).map { response ->
            if (!response.isSuccessful) throw retrofit2.HttpException(response)
            database.openHelper.writableDatabase.execSQL(
                "UPDATE channel SET muted = ? WHERE id = ?",
                arrayOf<Any?>(if (muted) 0 else 1, channelId),
            )
            database.invalidationTracker.refreshVersionsAsync()
            !muted
        }
    }

    /** Pins the channel to the top of the channel list. */
    suspend fun pinChannel() {
        database.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO channel_pin (channelId, pinned) VALUES (?, 1)",
            arrayOf<Any?>(channelId),
        )
        database.invalidationTracker.refreshVersionsAsync()
    }

    suspend fun unpinChannel() {
        database.openHelper.writableDatabase.execSQL("DELETE FROM channel_pin WHERE channelId = ?", arrayOf<Any?>(channelId))
        database.invalidationTracker.refreshVersionsAsync()
    }

    /** The user leaves [channelId] on the server; the channel goes from the database. */
    suspend fun leaveChannel(channelId: String, userId: String) {
        val response = api.leaveChannel(channelId, userId)
        if (!response.isSuccessful) throw retrofit2.HttpException(response)
        database.openHelper.writableDatabase.execSQL(
            "UPDATE channel_contact SET active = 0 WHERE channelId = ? AND contactId = ?",
            arrayOf<Any?>(channelId, userId),
        )
        database.invalidationTracker.refreshVersionsAsync()
        blockState.postValue(true)
    }

    override fun onCleared() {
        coroutineContext.cancel()
    }

    /**
     * The channel [id] with its members as the chat shows them: the store's channel rows with each
     * member (ChannelQueryTask 1, folded into one by SwitchMapper 27); without members, the channel alone.
     */
    private fun readChannel(id: String): ChannelWithContacts? {
        val dao = database.channelDao2()
        val rows = performBlocking(database, true, false) { ChannelQueryTask(id, dao, 1).invoke(it) }
        val folded = SwitchMapper(27).invoke(rows) as channels.ChannelWithContacts
        val channel = folded.channel
            ?: performBlocking(database, true, false) { ChannelQueryTask(id, dao, 0).invoke(it) } as Channel2?
            ?: return null
        val userId = ownUserId
        val members = folded.contacts.map { ChannelMember(it.id, it.displayName, it.active, false, it) }
        val membership = if (members.any { it.id == userId }) ChannelMembership(if (channel.admins.orEmpty().contains(userId)) 1 else 0) else null
        val others = members.filter { it.id != userId }
        val name = channel.name ?: others.joinToString(", ") { it.displayName }
        return ChannelWithContacts(ChatChannelDetails(channel.id, name, channel.type?.name, channel.muted, channel.deleted), others, membership)
    }

    // The paged message list's front (communities.PagedBoundaryCallback kind 5): older messages
    // loading, the first item shown and its time.
    val isLoadingPrevious = MutableLiveData(false)
    val isFirstItemLoaded = MutableLiveData(false)
    val firstItemKey = MutableLiveData<Long>()

    /** Fetches the channel's messages written before [entry] from the server into the database. */
    suspend fun loadOlder(entry: model.MessageEntry) {
        val id = channelId
        isLoadingPrevious.postValue(true)
        try {
            val response = api.getMessages(id, null, 50, "updatedId,DESC", true, null, entry.message.updatedId)
            val page = response.body()
            if (!response.isSuccessful || page == null) throw retrofit2.HttpException(response)
            val db = database.openHelper.writableDatabase
            for (m in page.content) {
                db.execSQL(
                    "INSERT OR IGNORE INTO message (id, serverId, channelId, message, created, contact, " +
                        "updatedId, syncingState, hasAttachments, deleted) VALUES (?, ?, ?, ?, ?, ?, ?, 'SYNCED', ?, 0)",
                    arrayOf<Any?>(m.id.toString(), m.id, id, m.text, m.created, m.senderId, m.updatedId,
                        if (m.attachments.isEmpty()) 0 else 1),
                )
                messagedb.MessageDaoWrapper(database).saveAttachments(id, m.id.toString(), m.created, m.attachments)
            }
            database.invalidationTracker.refreshVersionsAsync()
        } catch (e: Exception) {
            errorHandler.handleError(e)
        } finally {
            isLoadingPrevious.postValue(false)
        }
    }

    private fun readMessages(id: String): List<MessageEntity> {
        val list = ArrayList<MessageEntity>()
        database.openHelper.readableDatabase.query(
            "$MESSAGE_COLUMNS WHERE channelId = ? AND deleted = 0 ORDER BY created ASC",
            arrayOf<Any?>(id),
        ).use { c -> while (c.moveToNext()) list.add(c.toMessage()) }
        return list
    }

    private fun readMessage(id: String): MessageEntity? =
        database.openHelper.readableDatabase.query("$MESSAGE_COLUMNS WHERE id = ?", arrayOf<Any?>(id))
            .use { c -> if (c.moveToFirst()) c.toMessage() else null }

    private fun android.database.Cursor.toMessage() = MessageEntity(
        getString(0), if (isNull(1)) null else getLong(1), getString(2), getString(3), getString(4), getString(5),
        getString(6), getLong(7), getString(8), getLong(9), getString(10), getInt(11) == 1, getInt(12) == 1,
    )

    companion object {
        private const val MESSAGE_COLUMNS = "SELECT id, serverId, channelId, message, notificationType, " +
            "notificationArg1, notificationArg2, created, contact, updatedId, syncingState, hasAttachments, deleted FROM message"
    }
}

/** Errors of the chat: shown to the user through [errors]. */
/** What the chat's Java helpers see of its view model (SetTrueCallable): the loading switch. */
abstract class ChannelViewModel : ViewModel() {
    @JvmField
    val loading = MutableLiveData(false)

    /** Where the chat keeps its texts by name (SaveStringCoroutine). */
    @JvmField
    val expressionsRepository: ExpressionsRepository = app.di.AppGraph.get(ExpressionsRepository::class.java)
}

/** Texts kept by name in the app's preferences file `expressions`. */
class ExpressionsRepository @Inject constructor(context: Context) {
    private val preferences = context.getSharedPreferences("expressions", Context.MODE_PRIVATE)

    fun save(text: String, value: String) = preferences.edit().putString(text, value).apply()
}

class ChatErrorHandler @Inject constructor() {
    val errors = MutableLiveData<Throwable>()

    fun handleError(throwable: Throwable) {
        timber.log.Timber.e(throwable)
        errors.postValue(throwable)
    }
}

/** The chat's analytics events, tracked by the app's analytics client. */
class ChatAnalytics @Inject constructor(private val mixpanel: util.MixpanelManager) {
    fun logEvent(name: String, parameters: Bundle) {
        mixpanel.track(name, parameters.keySet().associateWith { parameters.get(it) })
    }
}
