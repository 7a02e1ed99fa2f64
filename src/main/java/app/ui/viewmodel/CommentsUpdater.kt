package app.ui.viewmodel

import androidx.sqlite.SQLiteConnection
import app.form.callbacks.CommentRepository
import com.quaranix.messenger.android.io.model.receive.CommentResponse

/**
 * Writes loaded comments in one transaction (kind 7, SwitchedFunction kind 0). The comment row
 * keeps its author and attachment ids, so [senders] and [attachments] need no rows of their own.
 */
class CommentsUpdater(
    val repository: CommentRepository,
    val comments: List<CommentResponse>,
    val senders: List<Any>,
    val attachments: Map<String, List<Any>>,
    val kind: Int,
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        repository.storeComments(connection, comments)
        return Unit
    }
}
