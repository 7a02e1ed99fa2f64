package app.comments

import app.paging.CommentList

/** Keeps the comments loaded for a commentable item (wiki article, file, post). */
interface CommentableRepository {
    suspend fun loadComments(target: CommentList)
}
