package pages

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.PageItemResponse
import app.data.mapping.toAttachmentItem
import app.data.model.AttachmentItem
import com.quaranix.messenger.android.io.persistence.data.Page.Companion.PageLocalType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import javax.inject.Inject
import javax.inject.Singleton
import prefs.SharedPrefsStorage
import retrofit2.HttpException
import retrofit2.Response

/**
 * Pages and the user's subscriptions to them, from the server.
 */
@Singleton
class PagesRepository @Inject constructor(
    val api: CoyoApiInterface,
    val storage: SharedPrefsStorage,
    val subscriptions: app.comments.SubscriptionRepository,
) {

    /**
     * One page of the list of [filter]: every page, the subscribed ones (both kept in the `page`
     * table with the user's subscriptions by SubscriptionRepository), or those with unread posts.
     */
    suspend fun pages(filter: PageFilter, page: Int, size: Int): List<PageItemResponse> = when (filter) {
        PageFilter.ALL, PageFilter.SUBSCRIBED -> subscriptions.fetchPageFeed(page, PageLocalType.valueOf(filter.name), size)
            .mapNotNull { item -> item.data?.let { Json.decodeFromString(PageItemResponse.serializer(), it) } }
        PageFilter.UNREAD -> api.getPageFeed(null, page, size, filter.query, "*", "displayNameSort.en").orThrow().content
    }

    suspend fun page(id: String): PageItemResponse? = api.getPagesByIds(listOf(id)).orThrow().firstOrNull()

    suspend fun isSubscribed(id: String): Boolean =
        api.getSubscriptions(storage.token(), listOf(id)).orThrow().any { it.senderId == id }

    /** Through SubscriptionRepository, which also counts the subscriber on the stored page. */
    suspend fun subscribe(id: String, subscribe: Boolean) = withContext(Dispatchers.IO) {
        val page = page(id)?.toAttachmentItem() ?: AttachmentItem(id)
        val done = if (subscribe) subscriptions.subscribe(page) else subscriptions.unsubscribe(page)
        if (!done) throw IllegalStateException("The server refused to change the subscription of $id")
    }

    suspend fun mute(id: String, mute: Boolean) {
        api.setSubscriptionMuted(storage.token(), id, mute).orThrow()
    }

    suspend fun trackViewDuration(id: String, start: Long, end: Long) {
        api.trackPageView(id, start, end).orThrow()
    }

    private fun <T> Response<T>.orThrow(): T = if (isSuccessful) body() as T else throw HttpException(this)
}

/** The three lists of the pages screen, in tab order. */
enum class PageFilter(val query: String) {
    ALL(""), SUBSCRIBED("status=SUBSCRIBED"), UNREAD("status=UNREAD")
}
