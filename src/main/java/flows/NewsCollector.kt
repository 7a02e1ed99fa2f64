package flows

import com.quaranix.messenger.android.io.model.receive.LatestBlogArticleResponse
import common.NewsLink
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kind 4: collects the news flow of a link: an article goes to [onNavigate] (its id), an error
 * to [onError].
 */
class NewsCollector(
    val onNavigate: (String) -> Unit,
    val link: NewsLink,
    val onError: (Throwable) -> Unit,
    val owner: Any?,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is Throwable -> onError(value)
            is LatestBlogArticleResponse -> onNavigate(value.id.ifEmpty { link.id })
        }
    }
}
