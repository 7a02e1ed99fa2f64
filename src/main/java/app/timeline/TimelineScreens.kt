package app.timeline

import app.data.model.PollState
import app.timeline.viewmodel.TimelineViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The controller of an item's sub-comments, loading through the same view model (kind 11). */
abstract class SubCommentsController {
    abstract fun timelineViewModel(): TimelineViewModel
}

/** After item [item] changed at [position], the timeline loads its first page again. */
class TimelineLoadAction(
    val viewModel: TimelineViewModel,
    val item: PollState,
    val position: Int,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.refresh()
}
