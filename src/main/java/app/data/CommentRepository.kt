package app.data

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.CommentResponse

/**
 * A comment thread's server calls ([api]) and its stored comments ([store], the memory database's
 * `comment` table); failures go to [errorHandler].
 */
class CommentRepository(
    val api: CoyoApiInterface,
    private val store: app.form.callbacks.CommentRepository,
    val errorHandler: ErrorHandler,
) {
    fun interface ErrorHandler {
        fun handleError(error: Throwable)
    }

    fun saveComments(comments: List<CommentResponse>) = store.insertComments(comments)

    /** The comments show [translation] when given, else their own text. */
    fun updateComments(comments: List<CommentResponse>, translation: String?) {
        for (comment in comments) {
            if (translation != null) store.updateTranslation(comment.id, translation)
            store.setTranslated(comment.id, translation != null)
        }
    }
}
