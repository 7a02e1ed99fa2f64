/*
 * Lists and changes page subscriptions through the remote API and caches page data in pageDao.
 * Both fetch methods turn responses into AttachmentItem lists, catch any exception, report it and
 * return an empty list, so their callers get missing data rather than a failure. subscribe and
 * unsubscribe return false on an unsuccessful response and otherwise pass a SubscriptionUpdate
 * carrying the adjusted subscriber count to the local store; exceptions from their calls are not
 * caught. observePage exposes a stored page as a flow.
 */
package app.comments

import androidx.datastore.preferences.protobuf.j0
import app.data.mapping.toAttachmentItem
import app.data.model.AttachmentItem
import app.data.model.PageEntity
import app.feed.SubscribedPage
import app.onboarding.ErrorViewModel
import app.prefs.SharedPrefsStorage
import app.store.AppsDao
import app.store.PageDao
import app.store.SubscriptionUpdate
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.model.receive.PageItemResponse
import com.quaranix.messenger.android.io.persistence.data.Page.Companion.PageLocalType
import com.quaranix.messenger.android.io.persistence.data.Subscription
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.Response
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class SubscriptionRepository(
    val apiInterface: CoyoApiInterface,
    private val sharedPrefsStorage: SharedPrefsStorage,
    val errorHandler: ErrorViewModel,
    val pageDao: PageDao,
    private val appsDao: AppsDao,
    private val coroutineCtx: CoroutineContext
) {
    /**
     * Read-only aliases for the constructor values; api hands out the same instance as
     * apiInterface.
     */
    val api: CoyoApiInterface get() = apiInterface
    val prefs: SharedPrefsStorage get() = sharedPrefsStorage
    val context: CoroutineContext get() = coroutineCtx

    suspend fun fetchSubscribedPages(): List<AttachmentItem> {
        return try {
            // The fixed arguments 0 and 70 are sent in one request with no follow-up calls, so the
            // list holds only what this single response returns.
            val response = apiInterface.getSubscriptionsSenders(0, 70, sharedPrefsStorage.token(), "type=page")
            Rh.c_2.a.a("getSubscriptionsSenders: ${response.body()}")
            if (!response.isSuccessful) {
                emptyList()
            } else {
                // A missing body, page or content yields an empty id list, which returns early
                // without calling getPagesByIds.
                val senderIds = response.body()?.page?.content?.map { it.id }.orEmpty()
                if (senderIds.isEmpty()) {
                    emptyList()
                } else {
                    val pagesResponse = apiInterface.getPagesByIds(senderIds as ArrayList<String>)
                    Rh.c_2.a.a("getPagesByIds: ${pagesResponse.body()}")
                    if (pagesResponse.isSuccessful) {
                        // Pages are indexed by id and then read in senderIds order, so the result
                        // keeps the subscription order. For example, ids [a, b, c] with pages [c,
                        // a] give [a, c]: ids with no returned page are dropped.
                        val apiPages = pagesResponse.body()?.associateBy { it.id }.orEmpty()
                        senderIds.mapNotNull { senderId ->
                            apiPages[senderId]?.let { apiPage ->
                                apiPage.toAttachmentItem()
                            }
                        }
                    } else {
                        emptyList()
                    }
                }
            }
        } catch (e: Exception) {
            // ClassCastException from this block goes to Crashlytics through reportError; other
            // exceptions go to errorHandler.
            reportError(e)
            emptyList()
        }
    }

    suspend fun fetchPageFeed(pageNumber: Int, pageLocalType: PageLocalType,  pageSize: Int, ): List<AttachmentItem> {
        return try {
            // ALL sends no filter, and SUBSCRIBED restricts the feed to subscribed pages.
            val status = when (pageLocalType) {
                PageLocalType.ALL -> ""
                PageLocalType.SUBSCRIBED -> "status=SUBSCRIBED"
            }
            val response = apiInterface.getPageFeed(null, pageNumber, pageSize, status, "*", "displayNameSort.en")
            // senderIds is null only when the body or its content is null. Otherwise the ids are
            // joined into one string, so p1 and p2 become "p1,p2", sent as a single list element.
            val senderIds = response.body()?.content?.joinToString(",") { it.id }
            // Without any page ids the subscriptions request is skipped
            val subscriptionsResponse = senderIds?.let { apiInterface.getSubscriptions(sharedPrefsStorage.token(), listOf(it)) }
                ?: Response.success(emptyList())
            val contentItems = (j0.q(response) as ContentResponse<PageItemResponse>?)?.content ?: emptyList()
            // If two subscriptions share a senderId, the last one wins.
            val subscriptionMap = subscriptionsResponse.body()?.associateBy { it.senderId }.orEmpty()
            val pages = contentItems.map { item ->
                val subscription = subscriptionMap[item.id]
                // A page counts as subscribed when a subscription has its id as senderId;
                // autoSubscribe is false when none does.
                SubscribedPage(item, subscriptionMap[item.id] != null , subscription?.autoSubscribe ?: false)
            }
            val items = pages.map { AttachmentItem.fromPage(it.page(), pageLocalType) }
            // Items are stored before they are returned, so a failing insert makes the catch
            // return an empty list even after a successful fetch.
            pageDao.insertPages(items)
            items
        } catch (e: Exception) {
            // Unlike fetchSubscribedPages, every exception goes to errorHandler, with no
            // Crashlytics branch.
            errorHandler.handleError(e)
            emptyList()
        }
    }

    suspend fun subscribe(newAttachment: AttachmentItem): Boolean {
        val token = sharedPrefsStorage.token()
        val subscription = Subscription(
            senderId = newAttachment.id,
            pageId = newAttachment.id,
            senderType = "page"
        )
        // Network exceptions from this call propagate to the caller.
        val response = apiInterface.addSubscription(token, subscription)
        return if (!response.isSuccessful) {
            false
        } else {
            // A null subscriberCount counts as 0, so the stored count becomes 1; 41 becomes 42.
            val subscribersCount = newAttachment.subscriberCount ?: 0
            xa.q_2.I(
                SubscriptionUpdate(true, subscribersCount + 1, newAttachment.id, 1),
                pageDao.database,
                false,
                true
            )
            true
        }
    }

    suspend fun unsubscribe(newAttachment: AttachmentItem): Boolean {
        val token = sharedPrefsStorage.token()

        val response = apiInterface.deleteSubscription(token, newAttachment.id)

        return if (!response.isSuccessful) {
            false
        } else {
            // The count drops by one, so 42 becomes 41, and a null count gives -1 because nothing
            // keeps it at zero or above.
            val subscribersCount = newAttachment.subscriberCount ?: 0
            xa.q_2.I(
                SubscriptionUpdate(
                    false,
                    subscribersCount - 1,
                    newAttachment.id,
                    1
                ),
                pageDao.database,
                false,
                true
            )
            true
        }
    }

    /**
     * The paging settings are created once for the class and shared by every repository instance.
     */
    companion object {
        val pageConfig = q4.y1_2().apply {
            c = true
            c(10)
        }.a()

        /** The paging of the search screens: [pageConfig] under the name their callers use. */
        val taskConfig get() = pageConfig
    }


    /**
     * ClassCastException is logged and recorded in Crashlytics without reaching errorHandler;
     * every other exception goes only to errorHandler.
     */
    private fun reportError(e: Exception) {
        if (e is ClassCastException) {
            val errorMessage = "ClassCastException: ${e.localizedMessage}"
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log(errorMessage)
            crashlytics.recordException(e)
        } else {
            errorHandler.handleError(e)
        }
    }

    fun observePage(pageId: String): Flow<PageEntity>{
        // The flow is cold: getById runs anew on each collection, and the flow follows the DAO
        // flow until that flow ends.
        return flow {
            emitAll(pageDao.getById(pageId))
        }
    }

}
