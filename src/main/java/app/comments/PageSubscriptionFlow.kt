/*
 * Builds a flow that emits an empty state, waits for the first page value for pageId, emits an
 * empty state again, then collects commentFetchFlow for pageId2 with a PageFlowCollector bound to
 * this flow.
 */
package app.comments

import app.pages.PageViewModel
import app.ui.PageSubscriptionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

fun pageSubscriptionFlow(viewModel: PageViewModel, pageId: String, pageId2: String): Flow<PageSubscriptionState> = flow<PageSubscriptionState> {
    emit(PageSubscriptionState(null, null))
    // Waits until the page is available
    viewModel.pageById(pageId).first()
    emit(PageSubscriptionState(null, null))
    commentFetchFlow(viewModel, pageId2).collect(PageFlowCollector(this, viewModel, pageId, 1))
}
