/*
 * Declares the Retrofit endpoints the app calls on the workspace server, grouped by area: chat,
 * timeline, comments and reactions, notifications, widgets, pages, communities and subscriptions,
 * settings, terms, people, forms and events. Most calls are suspend functions that return
 * Response, so a non-2xx status comes back as a value to check with isSuccessful, while a network
 * or parsing failure is thrown. A few return an RxJava Single or Observable or a Retrofit Call,
 * and these send nothing until they are subscribed or executed. Null query values are left out of
 * the URL, and a list query repeats its parameter once per element. The X-Access-Token header
 * takes the token from the caller, and a null token adds no header.
 */
package com.quaranix.messenger.android.io.api

import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import com.quaranix.messenger.android.io.model.LinkPreviewsPostRequest
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.model.receive.CommentResponse
import com.quaranix.messenger.android.io.model.receive.CommunityItemResponse
import com.quaranix.messenger.android.io.model.receive.CommunityResponse
import com.quaranix.messenger.android.io.model.receive.ContactResponse
import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.model.receive.DownloadsWidgetResponse
import com.quaranix.messenger.android.io.model.receive.HeroTeaserResponse
import com.quaranix.messenger.android.io.model.receive.LatestBlogArticleResponse
import com.quaranix.messenger.android.io.model.receive.LatestFilesResponse
import com.quaranix.messenger.android.io.model.receive.LaunchpadCategoriesResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.ManifestResponse
import com.quaranix.messenger.android.io.model.receive.NotificationResponse
import com.quaranix.messenger.android.io.model.receive.NotificationStatusResponse
import com.quaranix.messenger.android.io.model.receive.MessageResponse
import com.quaranix.messenger.android.io.model.receive.PageItemResponse
import com.quaranix.messenger.android.io.model.receive.PollVotesSelectedAnswersResponse
import com.quaranix.messenger.android.io.model.receive.PollWidgetOptionResponse
import com.quaranix.messenger.android.io.model.receive.RecommendedBlogArticleContentResponse
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse
import com.quaranix.messenger.android.io.model.receive.SendersResponse
import com.quaranix.messenger.android.io.model.receive.SubscriptionsResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemResponse
import com.quaranix.messenger.android.io.model.receive.TranslationResponse
import com.quaranix.messenger.android.io.model.receive.WikiArticleResponse
import com.quaranix.messenger.android.io.model.send.SendMessageRequest
import com.quaranix.messenger.android.io.model.send.CreateChannelRequest
import com.quaranix.messenger.android.io.model.send.LatestBlogArticleListRequest
import com.quaranix.messenger.android.io.model.send.PollVotesSelectedAnswerRequest
import com.quaranix.messenger.android.io.model.send.ReportRequest
import com.quaranix.messenger.android.io.model.send.TimelineItemRequest
import com.quaranix.messenger.android.io.model.send.RegisterDeviceRequest
import com.quaranix.messenger.android.io.persistence.data.Subscription
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The workspace server's REST calls (Retrofit). Paths are relative to `https://{host}/`; the
 * client adds the auth headers of AppUtils.addAuthHeaders.
 */
interface CoyoApiInterface {

    // Translations: the caller builds the whole path, e.g. /api/i18n/overrides/public/de/translations
    @GET
    fun getTranslations(@Url path: String): Observable<Response<List<TranslationResponse>>>

    // Chat
    @GET("api/channels")
    suspend fun getChannels(
        @Query("query") query: String?,
        @Query("size") size: Int,
        @Query("sort") sort: String,
        @Query("hidden") hidden: Boolean?,
        @Query("idStart") idStart: Long?,
        @Query("idEnd") idEnd: Long?,
    ): Response<ContentResponse<ChannelResponse>>

    /**
     * Takes the same filters as getChannels. Each null value (query, hidden, idStart, idEnd) is
     * dropped, so getContacts(null, 20, s, null, null, null) asks with size and sort only.
     */
    @GET("api/contacts")
    suspend fun getContacts(
        @Query("query") query: String?,
        @Query("size") size: Int,
        @Query("sort") sort: String,
        @Query("hidden") hidden: Boolean?,
        @Query("idStart") idStart: Long?,
        @Query("idEnd") idEnd: Long?,
    ): Response<ContentResponse<ContactResponse>>

    /**
     * channelId is URL-encoded into the path; the paging and filters work as for the channel list.
     */
    @GET("api/channels/{channelId}/messages")
    suspend fun getMessages(
        @Path("channelId") channelId: String,
        @Query("query") query: String?,
        @Query("size") size: Int,
        @Query("sort") sort: String,
        @Query("hidden") hidden: Boolean?,
        @Query("idStart") idStart: Long?,
        @Query("idEnd") idEnd: Long?,
    ): Response<ContentResponse<MessageResponse>>

    /**
     * The request is serialized as the JSON body; the answer holds the created channel.
     */
    @POST("api/channels")
    suspend fun createChannel(@Body request: CreateChannelRequest): Response<ChannelResponse>

    /**
     * Posts one message to channelId and answers with the stored message.
     */
    @POST("api/channels/{channelId}/messages")
    suspend fun sendChatMessage(
        @Path("channelId") channelId: String,
        @Body request: SendMessageRequest,
    ): Response<MessageResponse>

    /**
     * Removes userId from the channel's members; Response<Unit> carries only the status and no
     * parsed body.
     */
    @DELETE("api/channels/{channelId}/members/{userId}")
    suspend fun leaveChannel(
        @Path("channelId") channelId: String,
        @Path("userId") userId: String,
    ): Response<Unit>

    /**
     * Returns a Single: no request goes out until it is subscribed, and each subscription sends it
     * again. muted travels as "true" or "false".
     */
    @PUT("api/channels/{channelId}/mute")
    fun muteChannel(
        @Path("channelId") channelId: String,
        @Query("muted") muted: Boolean,
    ): Single<Response<Unit>>

    /**
     * Reads the email notification state of one channel.
     */
    @GET("api/channels/{channelId}/emailNotifications")
    suspend fun getEmailNotifications(
        @Path("channelId") channelId: String,
    ): Response<com.quaranix.messenger.android.io.model.receive.EmailNotificationsResponse>

    /**
     * The counterpart of getEmailNotifications; the new value goes as the enabled query, not in a
     * body.
     */
    @PUT("api/channels/{channelId}/emailNotifications")
    suspend fun setEmailNotifications(
        @Path("channelId") channelId: String,
        @Query("enabled") enabled: Boolean,
    ): Response<Unit>

    /**
     * Deferred until subscribed, like muteChannel; messageId is sent as a query value.
     */
    @PUT("api/channels/{channelId}/read")
    fun markChannelRead(
        @Path("channelId") channelId: String,
        @Query("messageId") messageId: String,
    ): Single<Response<Unit>>

    /**
     * Deletes one message of a channel; only the status tells the outcome.
     */
    @DELETE("api/channels/{channelId}/messages/{messageId}")
    suspend fun deleteChatMessage(
        @Path("channelId") channelId: String,
        @Path("messageId") messageId: String,
    ): Response<Unit>

    // Timeline
    @GET("api/timeline-items")
    suspend fun getTimelineItems(
        @Query("type") type: String,
        @Query("senderId") senderId: String?,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): Response<ContentResponse<TimelineItemResponse>>

    /**
     * Creates a post from the JSON body and answers with the stored item.
     */
    @POST("api/timeline-items")
    suspend fun createTimelineItem(@Body request: TimelineItemRequest): Response<TimelineItemResponse>

    /** Stores a file of a post (its bytes as the body); the answer holds its id. */
    @POST("api/files")
    suspend fun uploadFile(@Query("name") name: String, @Body file: RequestBody): Response<com.quaranix.messenger.android.io.model.receive.FileUploadResponse>

    /**
     * One timeline item by id.
     */
    @GET("api/timeline-items/{id}")
    suspend fun getTimelineItem(@Path("id") id: String): Response<TimelineItemResponse>

    /**
     * The endpoint that ReportItemActivity calls; it counts any 2xx status as the report taken.
     */
    @POST("api/timeline-items/{id}/reports")
    suspend fun reportTimelineItem(@Path("id") id: String, @Body request: ReportRequest): Response<Unit>

    /** The signed-in user's bookmark and subscription of a timeline item. */
    @GET("api/timeline-items/{id}/social")
    suspend fun getTimelineItemSocial(@Path("id") id: String): Response<com.quaranix.messenger.android.io.model.receive.TimelineItemSocialResponse>

    /**
     * targetType and targetId both go into the path. Bookmarking answers with a body, while
     * unbookmark answers with the status only.
     */
    @POST("api/bookmarks/{targetType}/{targetId}")
    suspend fun bookmark(@Path("targetType") targetType: String, @Path("targetId") targetId: String): Response<com.quaranix.messenger.android.io.model.receive.BookmarkResponse>

    /**
     * Same path as bookmark, with DELETE.
     */
    @DELETE("api/bookmarks/{targetType}/{targetId}")
    suspend fun unbookmark(@Path("targetType") targetType: String, @Path("targetId") targetId: String): Response<Unit>

    /**
     * POST subscribes and unsubscribeTimelineItem's DELETE unsubscribes, both on the same path.
     */
    @POST("api/timeline-items/{id}/subscription")
    suspend fun subscribeTimelineItem(@Path("id") id: String): Response<Unit>

    @DELETE("api/timeline-items/{id}/subscription")
    suspend fun unsubscribeTimelineItem(@Path("id") id: String): Response<Unit>

    /** When the signed-in user read a timeline item ([time]; 0 while it is shown). */
    @PUT("api/timeline-items/{id}/read")
    suspend fun markTimelineItemRead(@Path("id") id: String, @Query("time") time: Long): Response<Unit>

    // Homepages
    @GET("api/senders/{senderId}")
    suspend fun getSender(@Path("senderId") senderId: String): Response<SenderItemResponse>

    /**
     * The workspace's homepages as apps, in one list with no paging.
     */
    @GET("api/homepages")
    suspend fun getHomepages(): Response<List<AppResponse>>

    // Apps of a sender (the pages of its feed)
    @GET("api/senders/{senderId}/apps")
    suspend fun getSenderApps(@Path("senderId") senderId: String): Response<List<AppResponse>>

    // Comments, likes and reactions
    @GET("api/comments/{id}")
    suspend fun getSingleComment(@Path("id") id: String, @Query("with") with: String): Response<CommentResponse>

    /**
     * Comments of one target, paged by page and size; targetType and targetId name the commented
     * object.
     */
    @GET("api/comments")
    suspend fun getComments(
        @Query("targetId") targetId: String,
        @Query("targetType") targetType: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): Response<ContentResponse<CommentResponse>>

    /**
     * The body is a CommentRequest; the answer is the stored comment.
     */
    @POST("api/comments")
    suspend fun createComment(@Body request: com.quaranix.messenger.android.io.model.send.CommentRequest): Response<CommentResponse>

    /**
     * Status only; no body is parsed.
     */
    @DELETE("api/comments/{id}")
    suspend fun deleteComment(@Path("id") id: String): Response<Unit>

    /**
     * like and unlike both answer with a LikeCountResponse for the target.
     */
    @POST("api/likes/{targetType}/{targetId}")
    suspend fun like(@Path("targetType") targetType: String, @Path("targetId") targetId: String): Response<LikeCountResponse>

    /**
     * DELETE on the same path as like.
     */
    @DELETE("api/likes/{targetType}/{targetId}")
    suspend fun unlike(@Path("targetType") targetType: String, @Path("targetId") targetId: String): Response<LikeCountResponse>

    /**
     * ids is a list query sent once per element, so ids [a, b] gives "ids=a&ids=b"; a null userId
     * is left out. The map's keys are the field names of the answer's JSON object.
     */
    @GET("api/likes")
    suspend fun getLikes(
        @Query("targetType") targetType: String,
        @Query("userId") userId: String?,
        @Query("ids") ids: List<String>,
    ): Response<Map<String, LikeCountResponse>>

    /** The reaction types the workspace offers. */
    @GET("api/reactions/types")
    suspend fun getAvailableReactions(): Response<List<com.quaranix.messenger.android.io.model.receive.SocialReaction>>

    /**
     * Same query shape and answer type as getLikes, on the reactions path.
     */
    @GET("api/reactions")
    suspend fun getReactions(
        @Query("targetType") targetType: String,
        @Query("userId") userId: String?,
        @Query("ids") ids: List<String>,
    ): Response<Map<String, LikeCountResponse>>

    // Notifications
    @GET("api/notifications")
    suspend fun getNotifications(@Query("page") page: Int, @Query("size") size: Int): Response<ContentResponse<NotificationResponse>>?

    @PUT("api/notifications/{id}/read")
    suspend fun markNotificationRead(@Path("id") id: String): Response<NotificationResponse>?

    @PUT("api/notifications/read")
    suspend fun markAllNotificationsRead(): Response<NotificationStatusResponse>?

    // Launchpad
    @GET("api/launchpad/categories")
    suspend fun getLaunchpadCategories(@Query("size") size: String): Response<List<LaunchpadCategoriesResponse>>?

    @PUT("api/launchpad/favorites/{id}")
    suspend fun putFavoriteLaunchpad(@Path("id") id: String): Response<Unit>?

    @DELETE("api/launchpad/favorites/{id}")
    suspend fun deleteFavoriteLaunchpad(@Path("id") id: String): Response<Unit>?

    // Widgets
    @GET("api/blog-articles/{slug}")
    suspend fun getBlogArticleForWidget(@Path("slug") slug: String?): Response<LatestBlogArticleResponse>

    /**
     * Uses POST although it only reads articles; the filters travel in the JSON body.
     */
    @POST("api/blog-articles/latest")
    suspend fun getLatestBlogArticles(@Body request: LatestBlogArticleListRequest): Response<List<LatestBlogArticleResponse>>

    /**
     * topic is dropped when null; page and sort are always sent.
     */
    @GET("api/blog-articles/recommended")
    suspend fun getRecommendedBlogArticles(
        @Query("topic") topic: String?,
        @Query("page") page: Int,
        @Query("sort") sort: String,
    ): Response<RecommendedBlogArticleContentResponse>

    /**
     * The files of one downloads widget, by the widget's id.
     */
    @GET("api/widgets/{widgetId}/downloads")
    suspend fun getDownloadFiles(@Path("widgetId") widgetId: String): Response<DownloadsWidgetResponse>

    /**
     * appId must be non-null when called, because Retrofit rejects a null path value with
     * IllegalArgumentException before sending. A null size is left out.
     */
    @GET("api/apps/{appId}/files/latest")
    suspend fun getLatestFiles(@Path("appId") appId: String?, @Query("size") size: Int?): Response<LatestFilesResponse>

    /**
     * fileIds repeats once per element; senderId is a path value and so must not be null either.
     */
    @GET("api/senders/{senderId}/apps/{appId}/files/authors")
    suspend fun getAuthors(
        @Path("senderId") senderId: String?,
        @Path("appId") appId: String,
        @Query("fileIds") fileIds: List<String>,
    ): Response<Map<String, SenderItemResponse>>

    /**
     * wikiId must be non-null, as for any path value. A null size sends no size parameter.
     */
    @GET("api/wikis/{wikiId}/articles/latest")
    suspend fun getLatestWikiArticles(@Path("wikiId") wikiId: String?, @Query("size") size: Int?): Response<List<WikiArticleResponse>>

    /**
     * One wiki article by id; the id must be non-null at call time.
     */
    @GET("api/wiki-articles/{id}")
    suspend fun getWikiArticleForWidget(@Path("id") id: String?): Response<WikiArticleResponse>

    /**
     * The selected answers of one poll.
     */
    @GET("api/polls/{pollId}/selected-answers")
    suspend fun getPollWidgetSelectedAnswers(@Path("pollId") pollId: String): Response<List<PollVotesSelectedAnswersResponse>>

    /**
     * Replaces the selection with the request body and answers with the result.
     */
    @PUT("api/polls/{pollId}/selected-answers")
    suspend fun updatePollWidgetSelectedAnswers(
        @Path("pollId") pollId: String,
        @Body request: PollVotesSelectedAnswerRequest,
    ): Response<PollVotesSelectedAnswersResponse>

    /**
     * Removes one answer from the selection; status only.
     */
    @DELETE("api/polls/{pollId}/selected-answers/{answerId}")
    suspend fun deletePollWidgetSelectedAnswers(
        @Path("pollId") pollId: String,
        @Path("answerId") answerId: String,
    ): Response<Unit>

    /**
     * The vote options of one poll, in a list.
     */
    @GET("api/polls/{pollId}/votes")
    suspend fun getPollWidgetVotes(@Path("pollId") pollId: String): Response<List<PollWidgetOptionResponse>>

    /**
     * The links go in the JSON body; the answer is a list of previews.
     */
    @POST("api/link-previews")
    suspend fun generateLinkPreviews(@Body request: LinkPreviewsPostRequest): Response<List<LinkPreviewResponse>>

    /**
     * The hero teaser of one page.
     */
    @GET("api/pages/{pageId}/hero-teaser")
    suspend fun getHeroTeaser(@Path("pageId") pageId: String): Response<HeroTeaserResponse>

    /**
     * The widgets of one sender, in one list.
     */
    @GET("api/senders/{senderId}/widgets")
    suspend fun getWidgets(@Path("senderId") senderId: String): Response<List<com.quaranix.messenger.android.io.model.receive.WidgetResponse>>

    /**
     * A plugin's manifest, by its id.
     */
    @GET("api/plugins/{pluginId}")
    suspend fun getPlugin(@Path("pluginId") pluginId: String): Response<ManifestResponse>

    /**
     * The body is a raw RequestBody sent as given, and a null jti is dropped from the query. The
     * ResponseBody answer is not parsed as JSON; Retrofit reads it fully into memory.
     */
    @POST("api/plugins/{pluginKey}/init")
    suspend fun initPlugin(
        @Path("pluginKey") pluginKey: String,
        @Query("iss") iss: String,
        @Query("jti") jti: String?,
        @Body body: RequestBody,
    ): Response<ResponseBody>

    // Pages, communities and subscriptions
    @GET("api/subscriptions/senders")
    suspend fun getSubscriptionsSenders(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Header("X-Access-Token") token: String?,
        @Query("filters") filters: String,
    ): Response<SendersResponse>

    /**
     * ids repeats once per element, e.g. "ids=a&ids=b".
     */
    @GET("api/pages/by-ids")
    suspend fun getPagesByIds(@Query("ids") ids: List<String>): Response<List<PageItemResponse>>

    /**
     * The suspend overload; Kotlin tells the two getPageFeed functions apart by their parameter
     * lists.
     */
    @GET("api/pages")
    suspend fun getPageFeed(
        @Query("term") term: String?,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("filters") filters: String,
        @Query("with") with: String,
        @Query("sort") sort: String,
    ): Response<ContentResponse<PageItemResponse>>

    /**
     * Returns a Call, so nothing is sent until execute() or enqueue(), and a Call runs only once
     * (clone() makes another). A null status, filters or term is dropped.
     */
    @GET("api/pages")
    fun getPageFeed(
        @Query("page") page: Int,
        @Query("status") status: String?,
        @Query("filters") filters: String?,
        @Query("size") size: Int,
        @Query("searchFields") searchFields: String,
        @Query("term") term: String?,
        @Query("sort") sort: String,
    ): Call<ContentResponse<PageItemResponse>>

    /**
     * A Call like the page feed above; extended travels as "true" or "false", and a null status,
     * filters or term is dropped.
     */
    @GET("api/communities")
    fun getCommunityFeed(
        @Query("page") page: Int,
        @Query("status") status: String?,
        @Query("sort") sort: String,
        @Query("size") size: Int,
        @Query("aggregations") aggregations: String,
        @Query("searchFields") searchFields: String,
        @Query("filters") filters: String?,
        @Query("with") with: String,
        @Query("extended") extended: Boolean,
        @Query("term") term: String?,
    ): Call<ContentResponse<CommunityItemResponse>>

    /**
     * A null token adds no X-Access-Token header; senderIds repeats once per element.
     */
    @GET("api/subscriptions")
    suspend fun getSubscriptions(
        @Header("X-Access-Token") token: String?,
        @Query("senderIds") senderIds: List<String>,
    ): Response<List<SubscriptionsResponse>>

    /**
     * The Call counterpart, with the user in the path; a null userId is rejected before sending.
     */
    @GET("api/users/{userId}/subscriptions")
    fun getSubscriptionsSynchronously(
        @Path("userId") userId: String?,
        @Query("senderIds") senderIds: List<String>,
    ): Call<List<SubscriptionsResponse>>

    /**
     * The persistence Subscription class is sent as the JSON body and comes back in the answer.
     */
    @POST("api/subscriptions")
    suspend fun addSubscription(
        @Header("X-Access-Token") token: String?,
        @Body subscription: Subscription,
    ): Response<Subscription>

    /**
     * Removes the subscription to senderId; status only.
     */
    @DELETE("api/subscriptions/{senderId}")
    suspend fun deleteSubscription(
        @Header("X-Access-Token") token: String?,
        @Path("senderId") senderId: String,
    ): Response<Unit>

    // Communities of one local type and their membership (communities screens)
    @GET("api/communities/local")
    suspend fun getCommunities(
        @Query("localType") localType: String,
        @Query("offset") offset: Int,
        @Query("size") size: Int,
    ): Response<List<CommunityResponse>>

    /**
     * One community by id.
     */
    @GET("api/communities/{communityId}")
    suspend fun getCommunity(@Path("communityId") communityId: String): Response<CommunityResponse>

    /**
     * joinCommunity, leaveCommunity, subscribeCommunity and unsubscribeCommunity all answer with a
     * CommunityResponse.
     */
    @POST("api/communities/{communityId}/members")
    suspend fun joinCommunity(@Path("communityId") communityId: String): Response<CommunityResponse>

    /**
     * DELETE counterpart of joinCommunity, on the same path.
     */
    @DELETE("api/communities/{communityId}/members")
    suspend fun leaveCommunity(@Path("communityId") communityId: String): Response<CommunityResponse>

    /**
     * POST on the subscription path; unsubscribeCommunity uses DELETE on the same path.
     */
    @POST("api/communities/{communityId}/subscription")
    suspend fun subscribeCommunity(@Path("communityId") communityId: String): Response<CommunityResponse>

    @DELETE("api/communities/{communityId}/subscription")
    suspend fun unsubscribeCommunity(@Path("communityId") communityId: String): Response<CommunityResponse>

    // Page subscriptions: mute, and the time spent on a page (page screens)
    @PUT("api/subscriptions/{senderId}/muted")
    suspend fun setSubscriptionMuted(
        @Header("X-Access-Token") token: String?,
        @Path("senderId") senderId: String,
        @Query("muted") muted: Boolean,
    ): Response<Unit>

    /**
     * start and end go as query values; there is no body.
     */
    @POST("api/pages/{pageId}/views")
    suspend fun trackPageView(
        @Path("pageId") pageId: String,
        @Query("start") start: Long,
        @Query("end") end: Long,
    ): Response<Unit>

    // Push: the device's Firebase token, sent by the messaging service
    @POST("api/push/devices")
    suspend fun registerDevice(@Body request: RegisterDeviceRequest): Response<Unit>

    // Settings: the user's notification settings, a group of channels (push, email) each
    @GET("api/users/me/notification-settings")
    suspend fun getNotificationSettings(): Response<List<app.model.NotificationSettingsResponse>>

    /**
     * Sends one group, not the whole list, and answers with the full list;
     * NotificationSettingsActivity redraws its screen from that list.
     */
    @PUT("api/users/me/notification-settings")
    suspend fun updateNotificationSettings(@Body group: app.model.NotificationSettingsResponse): Response<List<app.model.NotificationSettingsResponse>>

    // people: a user's profile fields, changing one's own, following a user
    /** The user that [authorization] (a bearer token) signs in as, with their workspace permissions and flags. */
    @GET("api/users/me")
    suspend fun getMe(@Header("Authorization") authorization: String): Response<ContactResponse>

    /**
     * The profile is kept as a JsonObject, so its fields are not bound to a class;
     * updateUserProfile sends and answers with the same shape.
     */
    @GET("api/users/{userId}/profile")
    suspend fun getUserProfile(@Path("userId") userId: String): Response<kotlinx.serialization.json.JsonObject>

    @PUT("api/users/{userId}/profile")
    suspend fun updateUserProfile(@Path("userId") userId: String, @Body fields: kotlinx.serialization.json.JsonObject): Response<kotlinx.serialization.json.JsonObject>

    /** The workspace's settings (its feature switches), asked for at sign-in before the session is stored. */
    @GET("api/settings")
    suspend fun getSettings(@Header("Authorization") authorization: String): Response<List<com.quaranix.messenger.android.io.model.receive.SettingsResponse>>

    // terms: the workspace's terms of use, and the signed-in user's acceptance of them
    @GET("api/terms")
    suspend fun getTerms(): Response<com.quaranix.messenger.android.io.model.receive.TermsResponse>

    /**
     * No body; TermsViewModel.accept reads only the status, through isSuccessful.
     */
    @POST("api/terms/acceptance")
    suspend fun acceptTerms(): Response<Unit>

    /**
     * POST follows a user and unfollowUser's DELETE unfollows, both on the same path.
     */
    @POST("api/users/{userId}/followers")
    suspend fun followUser(@Path("userId") userId: String): Response<Unit>

    @DELETE("api/users/{userId}/followers")
    suspend fun unfollowUser(@Path("userId") userId: String): Response<Unit>

    // ui: a form app of a sender, its fields, and an entry sent to it
    @GET("api/senders/{senderId}/apps/{appId}/form")
    suspend fun getFormApp(@Path("senderId") senderId: String, @Path("appId") appId: String): Response<app.model.FormAppDataResponse>

    /**
     * The fields of one form app, in a list.
     */
    @GET("api/senders/{senderId}/apps/{appId}/form/fields")
    suspend fun getFormFields(@Path("senderId") senderId: String, @Path("appId") appId: String): Response<List<app.model.FieldData>>

    /**
     * values is serialized as a JSON array body; the outcome is the status only.
     */
    @POST("api/senders/{senderId}/apps/{appId}/form/entries")
    suspend fun submitFormEntry(
        @Path("senderId") senderId: String,
        @Path("appId") appId: String,
        @Body values: List<app.model.Value>,
    ): Response<Unit>

    // ui: a file of a sender, as its details screen shows it
    @GET("api/senders/{senderId}/documents/{id}")
    suspend fun getFileDetails(
        @Path("senderId") senderId: String,
        @Path("id") id: String,
    ): Response<com.quaranix.messenger.android.io.persistence.data.FileDetails>

    /**
     * The same ReportRequest body as reportTimelineItem, addressed to a user instead.
     */
    @POST("api/users/{userId}/reports")
    suspend fun reportUser(@Path("userId") userId: String, @Body request: ReportRequest): Response<Unit>

    // people: events by the user's status, one's attend status, an event's participants
    @GET("api/events")
    suspend fun getEvents(@Query("status") status: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Response<List<kotlinx.serialization.json.JsonObject>>

    /**
     * An event and its details are kept as a generic JsonObject.
     */
    @GET("api/events/{id}")
    suspend fun getEvent(@Path("id") id: String): Response<kotlinx.serialization.json.JsonObject>

    /**
     * The body is an EventStatusRequest; the answer is a JsonObject.
     */
    @PUT("api/events/{id}/status")
    suspend fun setEventStatus(@Path("id") id: String, @Body request: com.quaranix.messenger.android.io.model.send.EventStatusRequest): Response<kotlinx.serialization.json.JsonObject>

    /**
     * The participants as generic JsonObjects, one per entry, with no paging parameters.
     */
    @GET("api/events/{id}/participants")
    suspend fun getEventParticipants(@Path("id") id: String): Response<List<kotlinx.serialization.json.JsonObject>>
}
