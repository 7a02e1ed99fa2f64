/*
 * Keeps the replies of one comment in the memory database's comment table and pages them to the
 * screen oldest first. Two DataSource factories do the paging, one for the comment itself and one
 * for its replies. On creation the view model fetches the comment and every page of replies from
 * the server. It replaces the stored replies but keeps unsent ones, then publishes the author, the
 * text and the users who can be mentioned. Sending, resending, deleting and liking each write to
 * the table and then invalidate both factories so the paged lists reload. Failed server calls are
 * logged and reported through errorMessage rather than thrown.
 */
package thread

import android.database.Cursor
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.room.paging.LimitOffsetDataSource
import androidx.sqlite.db.SimpleSQLiteQuery
import app.data.model.CommentEntity
import app.data.model.WikiModel
import app.feed.domain.CommentListItem
import app.comments.fetchComment
import app.form.callbacks.CommentRepository
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.CommentResponse
import com.quaranix.messenger.android.io.model.receive.FileUploadResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.model.send.CommentRequest
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import model.Sender
import model.UploadItem
import prefs.SharedPrefsStorage
import timber.log.Timber
import utils.toUploadFile

/**
 * The replies of one comment (extra `commentId` of the screen): the comment and its replies from
 * the server, kept in the memory database's `comment` table and paged from there oldest first;
 * sends a reply with its files (one the server did not take stays, marked, to be sent again),
 * deletes and likes.
 */
class CommentsViewModel @Inject constructor(
    savedState: SavedStateHandle,
    private val api: CoyoApiInterface,
    private val database: CoyoMemoryDatabase,
    val sharedPrefsStorage: SharedPrefsStorage,
    private val fileUploader: app.sync.FileUploader,
) : ViewModel(), CoroutineScope {

    /**
     * Launched coroutines belong to viewModelScope, so they are cancelled when the view model is
     * cleared and run on its main dispatcher unless moved.
     */
    override val coroutineContext: CoroutineContext get() = viewModelScope.coroutineContext

    /**
     * Empty when the extra is missing; load and sendComment then return without doing anything.
     */
    val commentId: String = savedState.get<String>(EXTRA_COMMENT_ID).orEmpty()

    private val repository: CommentRepository = database.commentRepository()
    /**
     * This is the fetch helper that fetchComment uses in load; errors it reports are posted to
     * errorMessage from whatever thread it runs on.
     */
    private val comments = app.data.CommentRepository(api, repository) { errorMessage.post(it) }
    /**
     * Pages the thread's head comment: the row whose id equals commentId.
     */
    private val comment = Rows("`id` = ?")
    /**
     * Pages the replies: the rows whose targetId equals commentId.
     */
    private val replies = Rows("`targetId` = ?")

    /**
     * Both lists use PAGE_SIZE (20) as their page size, and each one rebuilds from a new
     * DataSource after its factory's invalidate.
     */
    val commentListData: LiveData<PagedList<CommentListItem>> = LivePagedListBuilder(comment, PAGE_SIZE).build()
    val replyListData: LiveData<PagedList<CommentListItem>> = LivePagedListBuilder(replies, PAGE_SIZE).build()

    /** The author of the comment whose replies these are. */
    class SenderState(val senderId: String?)

    val senderState = MutableLiveData<SenderState>()
    val threadMessage = MutableLiveData<CharSequence>()
    val usersForMentions = MutableLiveData<List<Sender>>(emptyList())
    val replyMention = Mention()
    val commentState = MutableLiveData<CommentResponse>()
    val attachmentState = MutableLiveData<List<UploadItem>>(emptyList())
    val invalidateAdapter = MutableLiveData<Boolean>()
    val updateState = MutableLiveData<Unit>()
    val showDownloader = MutableLiveData<String?>()
    val senderProfileError = MutableLiveData<String>()
    val errorMessage = Errors()

    /** The order of the thread's rows (0: oldest first). */
    val shiftKey = SortKey()

    /**
     * Starts at 0; currentValue falls back to 0 when the value was set to null.
     */
    class SortKey : MutableLiveData<Int>(0) {
        fun currentValue(): Int = value ?: 0
    }

    /** The mention of a reply's author that goes into the composer. */
    class Mention : MutableLiveData<String>() {
        fun i(name: String) {
            value = "@$name "
        }
    }

    /** Errors the screen reports; set from any thread. */
    class Errors : MutableLiveData<Throwable>() {
        /**
         * Uses postValue so that code off the main thread can report. When several errors are
         * posted before the main thread runs, only the last one is kept.
         */
        fun post(error: Throwable) = postValue(error)
    }

    init {
        // Loading starts as soon as the view model is made. Kotlin runs initializers in order, so
        // the fields load reads (commentId, repository, the Rows) must be declared above this
        // block.
        load()
    }

    /** The comment and all its replies from the server; replies not sent stay. */
    private fun load() {
        if (commentId.isEmpty()) return
        launch {
            try {
                // The comment is fetched (retried) and stored by fetchComment; its failure is reported there.
                val fetched = flow<Any?> { fetchComment(comments, commentId) }.flowOn(Dispatchers.IO).firstOrNull()
                    as retrofit2.Response<*>? ?: return@launch
                // A response without a body becomes an HttpException, which the catch below
                // handles like any other failure.
                val head = fetched.body() as CommentResponse? ?: throw retrofit2.HttpException(fetched)
                val all = ArrayList<CommentResponse>()
                var page = 0
                // Pages are requested from 0, PAGE_SIZE at a time, until the server marks one as
                // last. For example, if the server splits 45 replies into pages of 20, pages 0, 1
                // and 2 return 20, 20 and 5.
                do {
                    val response = api.getComments(commentId, TargetTypeEnum.COMMENT.value, page++, PAGE_SIZE)
                    val body = response.body() ?: throw retrofit2.HttpException(response)
                    all += body.content
                } while (!body.last)
                // Replies marked failed are read before the replace and added back, so a reply not
                // yet sent survives a reload.
                withContext(Dispatchers.IO) {
                    val unsent = repository.getComments(commentId).filter { it.failed }
                    repository.replaceComments(commentId, all + unsent)
                }
                // These set value directly and run on the main dispatcher; only the repository
                // step above moved to IO.
                senderState.value = SenderState(head.authorId)
                threadMessage.value = head.message.orEmpty()
                // Mention candidates are the authors of the head and its replies, except the user.
                // Each is named by authorName, or by the id when the name is missing, and distinct
                // drops equal entries.
                usersForMentions.value = (listOf(head) + all)
                    .filter { it.authorId != null && it.authorId != sharedPrefsStorage.getUserId() }
                    .map { Sender(it.authorId!!, it.authorName ?: it.authorId) }
                    .distinct()
                // The stored rows changed, so both paged lists are told to reload.
                changed()
            } catch (e: Exception) {
                failed(e)
            }
        }
    }

    private fun changed() {
        comment.invalidate()
        replies.invalidate()
    }

    private fun failed(e: Throwable) {
        Timber.w(e)
        errorMessage.value = e
    }

    /** Sends [text] as a reply with the picked files; an empty one is not sent. */
    fun sendComment(text: String) {
        val message = text.trim()
        // Text that is only whitespace trims to an empty message and is not sent.
        if (message.isEmpty() || commentId.isEmpty()) return
        val files = attachmentState.value.orEmpty()
        launch {
            commentState.value = post(message, null, files)
            // Clears the picked files after the send, whether the server took the reply or it was
            // kept unsent.
            attachmentState.value = emptyList()
        }
    }

    /** Sends a reply that failed again, with its files. */
    suspend fun resendComment(item: CommentListItem) {
        val message = item.comment.message ?: return
        // An unsent reply stores each file's uri string as its id, so the string is parsed back
        // into a Uri and the file is uploaded again.
        post(message, item.comment.id, item.attachments.map { UploadItem(Uri.parse(it.id), it.name, it.name) })
    }

    /** The reply as the server stored it, or the one kept unsent (it replaces [unsentId]). */
    private suspend fun post(message: String, unsentId: String?, files: List<UploadItem>): CommentResponse {
        // Uploads the files first and sends their ids with the reply; any exception along the way
        // is reported and leaves sent null.
        val sent = try {
            val ids = withContext(Dispatchers.IO) { fileUploader.upload(files) }
            val response = api.createComment(CommentRequest(commentId, TargetTypeEnum.COMMENT.value, message, ids))
            // A failed status or an empty body becomes an HttpException, so the reply is kept as
            // unsent.
            response.body().takeIf { response.isSuccessful } ?: throw retrofit2.HttpException(response)
        } catch (e: Exception) {
            failed(e)
            null
        }
        // An unsent reply reuses unsentId on a resend, or gets a fresh "unsent-" id. It keeps its
        // files' uris so resendComment can upload them again, and it is marked failed.
        val stored = sent ?: CommentResponse(
            unsentId ?: "unsent-${UUID.randomUUID()}", commentId, TargetTypeEnum.COMMENT.value,
            sharedPrefsStorage.getUserId(), message, System.currentTimeMillis(), failed = true,
            attachments = files.map { FileUploadResponse(it.uri.toString(), it.name) },
        )
        withContext(Dispatchers.IO) {
            // Only a resend that reached the server removes the old unsent row, since the stored
            // reply then has the server's id.
            if (sent != null && unsentId != null) repository.deleteComment(unsentId)
            repository.insertComments(listOf(stored))
        }
        changed()
        return stored
    }

    /** Deletes a reply of the user (one not sent only here). */
    suspend fun deleteComment(commentId: String) {
        try {
            // Unsent replies exist only in the table, so only a sent one is deleted on the server
            // first.
            val unsent = withContext(Dispatchers.IO) { repository.getComment(commentId)?.failed == true }
            if (!unsent) {
                val response = api.deleteComment(commentId)
                if (!response.isSuccessful) throw retrofit2.HttpException(response)
            }
            // The row is removed only after the server accepted the delete, or at once for an
            // unsent reply.
            withContext(Dispatchers.IO) { repository.deleteComment(commentId) }
            changed()
        } catch (e: Exception) {
            failed(e)
        }
    }

    /** Likes the comment [id] when [like], else takes the like back. */
    suspend fun likeComment(item: CommentListItem, likeType: String?, targetType: TargetTypeEnum, id: String, senderId: String, like: Boolean) {
        try {
            // Calls like or unlike according to the flag. The returned count is stored under id,
            // so the row shows the server's number.
            val response = if (like) api.like(targetType.value, id) else api.unlike(targetType.value, id)
            val likes = response.body().takeIf { response.isSuccessful } ?: throw retrofit2.HttpException(response)
            withContext(Dispatchers.IO) { repository.upsertLikeCount(id, likes) }
            changed()
        } catch (e: Exception) {
            failed(e)
        }
    }

    /** A picked file for the reply, uploaded when the reply is sent. */
    fun addUpload(upload: UploadItem) {
        val current = attachmentState.value.orEmpty()
        // A file whose uri is already among the picked files is ignored.
        if (current.none { it.uri == upload.uri }) attachmentState.value = current + upload
    }

    fun addUploadItem(upload: UploadItem) = addUpload(upload)

    fun uploadFromUri(uri: Uri) = addUpload(uri.toUploadFile())

    /** The stored comments matching [where] (with the thread's comment id), oldest first. */
    private inner class Rows(private val where: String) : DataSource.Factory<Int, CommentListItem>() {
        // The latest DataSource made by create. invalidate reaches only this one, and the paged
        // list then asks the factory for a new one.
        private var current: DataSource<Int, CommentListItem>? = null

        fun invalidate() {
            current?.invalidate()
        }

        // Binds commentId to the single placeholder of the where clause. Naming the comment table
        // lets Room also invalidate the source when that table changes.
        override fun create(): DataSource<Int, CommentListItem> = object : LimitOffsetDataSource<CommentListItem>(
            database,
            SimpleSQLiteQuery("SELECT `data`, `likeCountResponse` FROM `comment` WHERE $where ORDER BY `created` ASC", arrayOf<Any?>(commentId)),
            false, true, "comment",
        ) {
            override fun convertRows(cursor: Cursor): List<CommentListItem> {
                val rows = ArrayList<CommentListItem>()
                val userId = sharedPrefsStorage.getUserId()
                // Each row holds the comment as JSON; a null like column gives no like count, and
                // unknown JSON keys are ignored.
                while (cursor.moveToNext()) {
                    val comment = JSON.decodeFromString(CommentResponse.serializer(), cursor.getString(0))
                    val likes = if (cursor.isNull(1)) null else JSON.decodeFromString(LikeCountResponse.serializer(), cursor.getString(1))
                    // The author's name falls back to the author id, and both fall back to empty.
                    val sender = WikiModel(comment.authorId.orEmpty(), comment.authorName ?: comment.authorId.orEmpty())
                    // A file without a name shows its id.
                    val files = comment.attachments.orEmpty().map { WikiModel(it.id, it.name ?: it.id, downloadUrl = it.downloadUrl) }
                    rows.add(CommentListItem(CommentEntity.from(comment, likes, userId), sender, ArrayList(), files))
                }
                return rows
            }
        }.also { current = it }
    }

    companion object {
        const val EXTRA_COMMENT_ID = "commentId"
        private const val PAGE_SIZE = 20
        private val JSON = Json { ignoreUnknownKeys = true }
    }
}
