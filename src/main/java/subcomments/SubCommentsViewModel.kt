package subcomments

import androidx.lifecycle.ViewModel

/**
 * The sub-comments view model of the Hilt graph (SavedStateViewModelFactory kind 1): the parent
 * comment and its flags, with the graph's parts in order. The sub-comments screen itself runs on
 * thread.CommentsViewModel; nothing reads these.
 */
class SubCommentsViewModel(
    val parentComment: String,
    val showFreezeComments: Boolean,
    val allowWritingComments: Boolean,
    vararg val dependencies: Any?,
) : ViewModel()
