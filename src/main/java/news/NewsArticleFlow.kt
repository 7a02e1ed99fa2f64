package news

import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of the flow that opens a news article: emits the article [id] read from
 * [newsRepository], or a NoSuchElementException when the server has none.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun NewsArticleFlow(
    cached: Any?,
    newsRepository: NewsRepository,
    id: String,
    preview: Boolean,
    slug: String,
    senderId: String?,
    appId: String?,
    translate: Boolean,
    fromWidget: Boolean,
): suspend FlowCollector<Any?>.() -> Unit = {
    emit(newsRepository.article(id) ?: newsRepository.article(slug) ?: NoSuchElementException("No article $id"))
}
