/*
 * Supplies a paging library with search results, one page number per request. F loads page 0 and
 * passes it to callback.k together with 0 and 1. B reads the page number from params.a and passes
 * the results to callback.m together with that number plus one. The two loaders call the
 * repository's api synchronously and map each response into SearchItem lists. The pages loader
 * also fetches the user's subscriptions for the returned ids. If anything throws, the exception
 * goes to the ErrorViewModel and the callback is not invoked.
 */
package app.comments

import androidx.datastore.preferences.protobuf.j0
import app.onboarding.ErrorViewModel
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.CommunityItemResponse
import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.model.receive.PageItemResponse
import com.quaranix.messenger.android.io.model.receive.SubscriptionsResponse
import community.CommunityRepository
import mapping.CommunityItemMapper
import search.SearchItem
import serializers.PageItemModel
import util.DensityUtils

/** Paged search source; [sourceType] 0 searches pages, any other value searches communities. */
class SearchPageDataSource : q4.v1_2 {

    val filters: List<*>?
    val searchTerm: String
    /**
     * Holds a SubscriptionRepository or a CommunityRepository, depending on the constructor used.
     * Each loader casts it back, so calling the loader that does not match sourceType throws
     * ClassCastException.
     */
    val repository: Any
    val errorHandler: ErrorViewModel
    /**
     * Set to 0 by the SubscriptionRepository constructor and to 1 by the CommunityRepository one;
     * B and F branch on it.
     */
    val sourceType: Int

    constructor(searchTerm: String, pageRepository: SubscriptionRepository, filters: List<*>?, errorHandler: ErrorViewModel) : super(0) {
        this.sourceType = 0
        this.errorHandler = errorHandler
        this.searchTerm = searchTerm
        this.repository = pageRepository
        this.filters = filters
    }

    constructor(searchTerm: String, communityRepository: CommunityRepository, filters: List<*>?, errorHandler: ErrorViewModel) : super(0) {
        this.sourceType = 1
        this.errorHandler = errorHandler
        this.searchTerm = searchTerm
        this.repository = communityRepository
        this.filters = filters
    }

    override fun B(params: P0.e_2, callback: q4.b0_2) {
        val page = params.a
        try {
            // params.a must be a Number. Anything else throws, and the exception is sent to
            // errorHandler.
            val key = (page as Number).toInt()
            when (this.sourceType) {
                0 -> {
                    val pages = loadPages(key, searchTerm, filters)
                    val nextKey = key + 1
                    // Example: key 3 loads page 3 and reports 4 as the next key. An empty result
                    // still reports a next key.
                    callback.m(pages, nextKey)
                }
                else -> {
                    val communities = loadCommunities(key, searchTerm, filters)
                    val nextKey = key + 1
                    callback.m(communities, nextKey)
                }
            }
        } catch (e: Exception) {
            errorHandler.handleError(e)
        }
    }

    override fun C(params: P0.e_2, callback: q4.b0_2) {}

    /**
     * The first load always uses page 0 and ignores any key in params.
     */
    override fun F(params: vc.k, callback: q4.b0_2) {
        try {
            val firstPage = when (this.sourceType) {
                0 -> loadPages(0, searchTerm, filters)
                else -> loadCommunities(0, searchTerm, filters)
            }
            callback.k(0, 1, firstPage)
        } catch (e: Exception) {
            errorHandler.handleError(e)
        }
    }

    fun loadCommunities(page: Int, searchTerm: String, filters: List<*>?): kotlin.collections.List<SearchItem> {
        val communityRepository = repository as CommunityRepository
        // The call passes the page number, a sort string, 10, a URL-encoded category string, and a
        // filter built by DensityUtils.buildFilter from "archived=false" plus the caller's
        // filters. execute() blocks the calling thread until the reply arrives.
        val response = (communityRepository.api as CoyoApiInterface).getCommunityFeed(
            page,
            null,
            "displayName.sort",
            10,
            "allCategories%3D0%26archived%3D0%26categories%3D0",
            "displayName,description",
            DensityUtils.buildFilter("archived=false", filters),
            "*",
            true,
            searchTerm
        ).execute()

        // A null body or null content yields an empty list, not an error.
        @Suppress("UNCHECKED_CAST")
        val content = (j0.q(response) as ContentResponse<*>?)?.content as List<CommunityItemResponse>?
        return content?.map { it1 ->
            SearchItem(CommunityItemMapper.map(it1))
        } ?: emptyList()
    }

    /**
     * Makes two blocking requests in order: the page search, then a subscription lookup for the
     * ids it returned.
     */
    fun loadPages(page: Int, searchTerm: String, filters: List<*>?): kotlin.collections.List<SearchItem> {
        val pageRepository = repository as SubscriptionRepository
        val response = pageRepository.api.getPageFeed(
            page,
            null,
            DensityUtils.buildFilter("", filters),
            10,
            "displayName,description",
            searchTerm,
            "displayNameSort.en"
        ).execute()

        // The ids for the lookup are read from response.b, while the items returned below are read
        // through j0.q(response).
        val pages = (response.b as ContentResponse<*>?)?.content
        val subscriptions = pages?.let { it1 ->
            // Page ids joined with commas, taken from each item by SwitchMapper(8)
            @Suppress("UNCHECKED_CAST")
            val id = it1.joinToString(separator = ",", transform = SwitchMapper(8) as (Any?) -> CharSequence)
            // All ids go as one comma-joined string in a single-element list, so one request
            // covers the whole page. With no content, an empty successful response is used and no
            // lookup is sent.
            id?.let { pageRepository.api.getSubscriptionsSynchronously(pageRepository.prefs.userId(), listOf(it)).execute() } ?: retrofit2.Response.success(emptyList<Any>())
        } ?: retrofit2.Response.success(emptyList<Any>())

        // Subscriptions are keyed by senderId so each page item can be matched by its id. If two
        // entries share a senderId, the later one wins.
        @Suppress("UNCHECKED_CAST")
        val subscriptionsList = subscriptions.b as List<SubscriptionsResponse>?

        val subscriptionsMap = subscriptionsList?.associateBy { subscriptionsResponse ->
            subscriptionsResponse.senderId
        } ?: emptyMap()

        @Suppress("UNCHECKED_CAST")
        val content = (j0.q(response) as ContentResponse<*>?)?.content as List<PageItemResponse>?
        return content?.map { it ->
            val autoSubscribe = subscriptionsMap[it.id]?.autoSubscribe ?: false
            // Example: an item whose id maps to a subscription with autoSubscribe true builds as
            // subscribed and auto-subscribed. An item with no entry builds as neither.
            val item = PageItemModel(it, subscriptionsMap[it.id] != null, autoSubscribe).build()
            SearchItem(item)
        } ?: emptyList()
    }
}
