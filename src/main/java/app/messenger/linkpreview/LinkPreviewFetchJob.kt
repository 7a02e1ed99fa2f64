/*
 * Debounces link preview loading for composer text, then fetches previews for URLs not yet shown
 * or selected and merges them into the view model's list. The text is split on whitespace, kept
 * words must look like web URLs and appear in no existing preview, and survivors are given a
 * scheme and deduplicated. Results are appended after the current previews with shifted positions.
 */
package app.messenger.linkpreview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.regex.Pattern

/** Waits briefly, then loads previews for new URLs in [text] and appends them to the view model's list. */
class LinkPreviewFetchJob(
    val text: String,
    val viewModel: MessageComposerViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // delay is a cancellation point, so cancelling this job within 400 ms skips the request
        // entirely.
        delay(400L)
        val pattern = Pattern.compile("\\s")
        val urls = text.split(pattern).asSequence()
            .filter(FunctionDispatcher(0) as (String) -> Boolean)
            .filter(LinkPreviewMatcher(viewModel, 0))
            .filter(LinkPreviewMatcher(viewModel, 1))
            .map(FunctionDispatcher(1) as (String) -> String)
            .distinct()
            .toList()
        if (urls.isEmpty()) {
            return
        }
        val response = viewModel.linkPreviewInteractor.fetchLinkPreviews(urls)
        if (response != null && response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                // Locking on the LiveData keeps concurrent jobs from interleaving their
                // read-modify-post of the list.
                synchronized(viewModel.linkPreviews) {
                    val previews = viewModel.linkPreviews.value?.toMutableList() ?: ArrayList()
                    // Example: with 2 previews shown, incoming positions 0 and 1 become 2 and 3; a
                    // null position counts as 0.
                    val offset = previews.size
                    // New previews are placed after the ones already shown.
                    previews.addAll(body.sortedWith(LinkPreviewComparator(0)).map { preview ->
                        preview.copy(position = (preview.position ?: 0) + offset)
                    })
                    viewModel.linkPreviews.postValue(previews.sortedWith(LinkPreviewComparator(1)))
                }
            }
        }
    }
}
