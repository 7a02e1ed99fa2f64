package app.timeline

import app.session.TimelineUiItem
import app.timeline.viewmodel.TimelineViewModel
import kotlinx.coroutines.CoroutineScope

/** The timeline tab's fragment. */
typealias TimelineFragment = com.quaranix.messenger.android.feature.home.timeline.TimelineFragment

/** Publishes [item], whose mentions were just resolved, to the timeline's updated items. */
class MentionsUpdateTask(
    completion: Any?,
    private val item: TimelineUiItem,
    private val viewModel: TimelineViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updatedItem.value = item
    }
}

/** Loads a post's details from the server (its like and comment counts) into [item]'s row. */
class PostDetailsTask(
    completion: Any?,
    private val item: TimelineUiItem,
    private val viewModel: TimelineViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val row = item.item
        val response = runCatching { viewModel.api.getTimelineItem(row.id) }.getOrNull() ?: return
        val details = response.body()
        if (!response.isSuccessful || details == null) return
        row.data = details
        row.likeCountResponse = details.likeCount ?: row.likeCountResponse
        row.commentCount = details.commentCount
        viewModel.updatedItem.value = item
    }
}

/** A request to reload a list, published to RefreshCoordinator's listeners. */
class RefreshRequest
