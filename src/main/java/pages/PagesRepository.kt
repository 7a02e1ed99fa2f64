package pages

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.PageItemResponse
import com.quaranix.messenger.android.io.persistence.data.Subscription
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
) {

    /** One page of the list of [filter]: every page, the subscribed ones, or those with unread posts. */
    suspend fun pages(filter: PageFilter, page: Int, size: Int): List<PageItemResponse> =
        api.getPageFeed(null, page, size, filter.query, "*", "displayNameSort.en").orThrow().content

    suspend fun page(id: String): PageItemResponse? = api.getPagesByIds(listOf(id)).orThrow().firstOrNull()

    suspend fun isSubscribed(id: String): Boolean =
        api.getSubscriptions(storage.token(), listOf(id)).orThrow().any { it.senderId == id }

    suspend fun subscribe(id: String, subscribe: Boolean) {
        if (subscribe) {
            api.addSubscription(storage.token(), Subscription(senderId = id, pageId = id, senderType = "page")).orThrow()
        } else {
            api.deleteSubscription(storage.token(), id).orThrow()
        }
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
