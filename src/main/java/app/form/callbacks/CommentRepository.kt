/*
 * Stores and queries comments in the local Room database, sending every read and write to the
 * comment DAO taken from the database at construction. Bulk writes (insertComments,
 * replaceComments) run inside a writable transaction opened with performBlocking. Single-row
 * changes such as deleteComment, setTranslated and updateTranslation call the DAO directly. As the
 * commentable repository, loadComments forwards a page's comments to insertComments.
 */
package app.form.callbacks

import androidx.room.util.performBlocking
import com.quaranix.messenger.android.io.model.receive.CommentResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase

class CommentRepository(private val database: CoyoMemoryDatabase) : LikeCountStore, app.comments.CommentableRepository {

    override suspend fun loadComments(target: app.paging.CommentList) = insertComments(target.comments)

    /** The database the comments are written to in one transaction (SwitchedFunction kind 0). */
    val uiState: androidx.room.RoomDatabase get() = database

    /** Writes [comments] on [connection], in the caller's transaction. */
    fun storeComments(connection: androidx.sqlite.SQLiteConnection, comments: List<CommentResponse>) = commentDao.insertAll(connection, comments)

    private val likeCountDao = database.likeCountDao()
    private val commentDao = database.commentDao()
    private val commentTargetDao = database.commentTargetDao()

    /**
     * Like counts are written onto the comment row with this id through the comment DAO, not
     * through the like-count DAO.
     */
    override fun upsertLikeCount(id: String, likes: LikeCountResponse) = commentDao.updateLikeCount(id, likes)

    fun getComment(commentId: String) = commentDao.findById(commentId)

    /**
     * Counts by target id alone; countByTarget below also filters by target type.
     */
    fun countByTargetId(targetId: String) = commentDao.countByTargetId(targetId)

    fun getComments(targetId: String) = commentDao.findByTargetId(targetId)

    /** The server's comments of [targetId] replace the stored ones. */
    fun replaceComments(targetId: String, comments: List<CommentResponse>) {
        // The arguments mean not read-only and in a transaction. The delete must come first, or
        // the comments just inserted for this target would be deleted with the old ones.
        performBlocking(database, false, true) {
            commentDao.deleteByTargetId(targetId)
            commentDao.insertAll(comments)
        }
    }

    fun deleteComment(commentId: String) {
        // A single DAO call, without the transaction wrapper used by the bulk writes.
        commentDao.deleteById(commentId)
    }

    fun insertComments(commentResponses: List<CommentResponse>) {
        // An empty list still opens and closes the transaction.
        performBlocking(database, false, true) {
            commentDao.insertAll(commentResponses)
        }
    }

    fun countByTarget(targetId: String, targetType: TargetTypeEnum) =
        commentDao.countByTarget(targetId, targetType)

    fun setTranslated(id: String, translated: Boolean) {
        commentDao.setTranslated(id, translated)
    }

    fun updateTranslation(id: String, messageTranslated: String) {
        commentDao.updateTranslation(id, messageTranslated)
    }
}
