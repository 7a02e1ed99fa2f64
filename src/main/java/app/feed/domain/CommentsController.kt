/*
 * setCommentable points the paged query at one item and reloads every server page of its comments
 * into the `comment` table. The paged list only reads back from that table, so it changes when the
 * current data source is invalidated. Sending, deleting and liking call the server first, write
 * the answer to the table on the IO dispatcher, then invalidate; sending and deleting also
 * republish the count and emptiness. The composer's text and files stay in message and uploads
 * until resetComposer clears them. Every failure goes through errorHandler to the log and to
 * errors.
 */
package app.feed.domain

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.room.paging.LimitOffsetDataSource
import androidx.sqlite.db.SimpleSQLiteQuery
import app.data.model.CommentEntity
import app.data.model.ContactEntity
import app.data.model.WikiModel
import app.form.callbacks.CommentRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.CommentResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.model.send.CommentRequest
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import factories.emptyCommentable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import model.Upload
import news.Commentable
import news.SocialOptions
import prefs.SharedPrefsStorage
import timber.log.Timber
import utils.toUploadFile

/**
 * The comments of one item (its [Commentable]) and the composer under them: loads them from the
 * server into the memory database's `comment` table, pages them from there oldest first, sends,
 * deletes and likes comments.
 */
class CommentsController @Inject constructor(
    private val context: Context,
    private val api: CoyoApiInterface,
    private val database: CoyoMemoryDatabase,
    val userSession: SharedPrefsStorage,
    private val fileUploader: app.sync.FileUploader,
) : ViewModel() {

    private val repository: CommentRepository = database.commentRepository()

    /**
     * load and postComment return without a request while this item's id is empty.
     */
    private var commentable: Commentable = emptyCommentable()

    private val sources = CommentSources()

    /**
     * Built once, with PAGE_SIZE as the page size here and on the server. A new item only needs
     * sources.targetId changed and an invalidation, because each create reads targetId afresh.
     */
    val comments: LiveData<PagedList<CommentListItem>> = LivePagedListBuilder(sources, PAGE_SIZE).build()

    val isLoading = MutableLiveData(false)
    val commentCount = MutableLiveData<Int>()
    val editingComment = MutableLiveData<CommentDraft>()
    /**
     * Holds only the most recently added upload, not the whole list; removeUpload falls back to
     * the last remaining one, or null.
     */
    val attachments = MutableLiveData<Upload?>()
    val linkPreview = MutableLiveData<String?>()
    val isEmpty = MutableLiveData<Boolean>()
    val commentSent = MutableLiveData<Boolean>()
    val canComment = MutableLiveData(false)
    val canModerate = MutableLiveData(false)
    val mentions = MutableLiveData<List<ContactEntity>?>()
    val mentionSuggestions = MutableLiveData<List<ContactEntity>>()
    val profileUnavailable = MutableLiveData<Unit>()
    val errors = MutableLiveData<Throwable>()

    val errorHandler = ErrorHandler()

    inner class ErrorHandler {
        // Called from viewModelScope coroutines, which run on the main thread, so errors can be
        // set with value.
        fun handle(e: Throwable) {
            Timber.w(e)
            errors.value = e
        }
    }

    private val uploads = ArrayList<Upload>()
    private var message: String? = null

    /** The reaction types the workspace offers (`api/reactions/types`), loaded while its reactions switch is on. */
    var offeredReactions: List<String> = emptyList()
        private set

    init {
        // The switch is read once, at construction; turning it on later does not load the types
        // for this controller.
        if (app.di.AppGraph.get(app.feature.FeatureManager::class.java).isReactionsEnabled()) {
            viewModelScope.launch {
                try {
                    val response = api.getAvailableReactions()
                    // A failed response or missing body becomes an HttpException, so both are
                    // logged like network errors and offeredReactions stays empty.
                    offeredReactions = response.body()?.takeIf { response.isSuccessful }?.map { it.reactionType }
                        ?: throw retrofit2.HttpException(response)
                } catch (e: Exception) {
                    Timber.w(e, "The workspace's reactions could not be loaded")
                }
            }
        }
    }

    fun setCommentable(value: Commentable) {
        commentable = value
        canComment.value = value.canComment
        // targetId must change before invalidating, so the data source created next queries the
        // new item.
        sources.targetId = value.id
        sources.invalidate()
        load()
    }

    /** All the server's comments of the item replace the stored ones. */
    private fun load() {
        val target = commentable
        if (target.id.isEmpty()) return
        viewModelScope.launch {
            isLoading.value = true
            try {
                val all = ArrayList<CommentResponse>()
                // Pages are fetched from 0 until the server marks one as last. For example, 45
                // comments come as pages 0, 1 and 2, and the third is last. A failing page aborts
                // the whole load, so nothing stored is replaced.
                var page = 0
                do {
                    val response = api.getComments(target.id, target.targetType, page++, PAGE_SIZE)
                    val body = response.body()
                    if (!response.isSuccessful || body == null) throw retrofit2.HttpException(response)
                    all += body.content
                } while (!body.last)
                // The stored comments are replaced only after every page has arrived, so the list
                // never shows a partial set.
                withContext(Dispatchers.IO) { repository.replaceComments(target.id, all) }
                changed(all.size)
            } catch (e: Exception) {
                errorHandler.handle(e)
            } finally {
                isLoading.value = false
            }
        }
    }

    private fun changed(count: Int) {
        commentCount.value = count
        isEmpty.value = count == 0
        // Publishing the count and then invalidating makes the paged list re-query the table.
        sources.invalidate()
    }

    fun sendComment(text: String) {
        message = text
        postComment()
    }

    /** Sends the composer's text as a comment, with its files uploaded; an empty one is not sent. */
    fun postComment() {
        val target = commentable
        // A null message or one that is only whitespace counts as empty, and commentSent turns
        // false without a request.
        val text = message?.trim().orEmpty()
        if (text.isEmpty() || target.id.isEmpty()) {
            commentSent.value = false
            return
        }
        // A snapshot, so addFile or removeUpload during the coroutine does not change what is
        // sent.
        val files = uploads.toList()
        viewModelScope.launch {
            try {
                // Files are uploaded before the comment, and their ids go with the request; a
                // failed upload fails the send.
                val ids = withContext(Dispatchers.IO) { fileUploader.upload(files) }
                val response = api.createComment(CommentRequest(target.id, target.targetType, text, ids))
                val body = response.body()
                if (!response.isSuccessful || body == null) throw retrofit2.HttpException(response)
                val count = withContext(Dispatchers.IO) {
                    repository.insertComments(listOf(body))
                    // The count is recounted from the stored rows rather than incremented, so it
                    // matches what the list shows.
                    repository.countByTargetId(target.id)
                }
                changed(count)
                commentSent.value = true
            } catch (e: Exception) {
                commentSent.value = false
                errorHandler.handle(e)
            }
        }
    }

    fun resetComposer() {
        message = null
        uploads.clear()
        attachments.value = null
        linkPreview.value = null
    }

    fun addFile(upload: Upload) {
        uploads += upload
        attachments.value = upload
    }

    fun addImage(uri: Uri) = addFile(uri.toUploadFile())

    fun removeUpload(upload: Upload) {
        // Removes the first upload equal to the given one; the rest keep their order.
        uploads -= upload
        attachments.value = uploads.lastOrNull()
    }

    /** Deletes a comment of the signed-in user on the server, then here. */
    fun deleteComment(commentId: String) {
        // The item is captured before the coroutine starts, so the recount uses the item current
        // at the time of the call.
        val target = commentable
        viewModelScope.launch {
            try {
                val response = api.deleteComment(commentId)
                if (!response.isSuccessful) throw retrofit2.HttpException(response)
                val count = withContext(Dispatchers.IO) {
                    repository.deleteComment(commentId)
                    repository.countByTargetId(target.id)
                }
                changed(count)
            } catch (e: Exception) {
                errorHandler.handle(e)
            }
        }
    }

    /** Likes ([like]) or unlikes the item [id] of kind [type] as [senderId]. */
    fun toggleLike(type: TargetTypeEnum, id: String, senderId: String, like: Boolean, item: CommentListItem, reaction: String?) {
        viewModelScope.launch {
            try {
                // Both calls answer with the target's new like count, which is stored under the
                // same id. Invalidating then makes the rows re-read it.
                val response = if (like) api.like(type.value, id) else api.unlike(type.value, id)
                val likes = response.body()
                if (!response.isSuccessful || likes == null) throw retrofit2.HttpException(response)
                withContext(Dispatchers.IO) { repository.upsertLikeCount(id, likes) }
                sources.invalidate()
            } catch (e: Exception) {
                errorHandler.handle(e)
            }
        }
    }

    fun onCommentCopied(item: CommentListItem) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A comment without a message copies an empty string.
        clipboard.setPrimaryClip(ClipData.newPlainText("comment", item.comment.message.orEmpty()))
    }

    /**
     * A null canComment counts as false.
     */
    fun socialOptions() = SocialOptions(canComment.value == true)

    /** The stored comments of [targetId], oldest first, each time they change. */
    private inner class CommentSources : DataSource.Factory<Int, CommentListItem>() {
        var targetId = ""
        // Only the most recently created source is invalidated. Paging then calls create again,
        // which replaces it.
        private var current: DataSource<Int, CommentListItem>? = null

        fun invalidate() {
            current?.invalidate()
        }

        // The target id is bound when the source is created. With the table name, Room's
        // invalidation tracker also invalidates the source on writes to `comment`.
        override fun create(): DataSource<Int, CommentListItem> = object : LimitOffsetDataSource<CommentListItem>(
            database,
            SimpleSQLiteQuery("SELECT `data`, `likeCountResponse` FROM `comment` WHERE `targetId` = ? ORDER BY `created` ASC", arrayOf<Any?>(targetId)),
            false, true, "comment",
        ) {
            override fun convertRows(cursor: Cursor): List<CommentListItem> {
                val rows = ArrayList<CommentListItem>()
                while (cursor.moveToNext()) {
                    val comment = JSON.decodeFromString(CommentResponse.serializer(), cursor.getString(0))
                    // A null likeCountResponse column gives null likes rather than a decoding
                    // failure.
                    val likes = if (cursor.isNull(1)) null else JSON.decodeFromString(LikeCountResponse.serializer(), cursor.getString(1))
                    // The author id stands in for a missing author name; without an author, both
                    // the id and the name are empty.
                    val sender = WikiModel(comment.authorId.orEmpty(), comment.authorName ?: comment.authorId.orEmpty())
                    // A file without a name shows its id.
                    val files = comment.attachments.orEmpty().map { WikiModel(it.id, it.name ?: it.id, downloadUrl = it.downloadUrl) }
                    rows.add(CommentListItem(CommentEntity.from(comment, likes), sender, ArrayList(), files))
                }
                return rows
            }
        }.also { current = it }
    }

    companion object {
        const val PAGE_SIZE = 20
        /**
         * ignoreUnknownKeys lets stored JSON with fields these response classes lack still decode.
         */
        private val JSON = Json { ignoreUnknownKeys = true }
    }
}

/** The text being written in the composer. */
data class CommentDraft(val content: String?) {
    /**
     * A null content gives an empty string.
     */
    fun getContentOrEmpty(): String = content.orEmpty()
}
