package app.ui.detail

import app.paging.CommentList

/** Passes the given list to the view model's commentable repository. */
class WikiCommentsLoader(
    private val viewModel: WikiViewModel,
    private val target: CommentList,
) {
    /**
     * Suspends until the repository's loadComments returns for this target.
     */
    suspend fun load() {
        viewModel.commentableRepository.loadComments(target)
    }
}
