/*
 * A single Function1 class that runs one of 29 unrelated bodies, chosen by the integer kind. Kind
 * and captured are fixed at construction, and arg arrives per call. The bodies cover several jobs:
 * reading rows from a SQLiteConnection into model objects, storing the signed-in user's session
 * data, scheduling or cancelling periodic analytics work, registering the Android context with
 * Koin, updating view bindings, delegating to Ktor helpers, resolving mentions and contacts,
 * rendering reflection type projections, and merging translation maps. Each body casts captured
 * and arg to the types it expects. A caller must therefore pair every kind with matching values,
 * or the call fails with a ClassCastException. The class keeps no state other than its two fields,
 * so one instance can be invoked repeatedly.
 */
package app.comments

import android.content.ContentProvider
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.viewModelScope
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.impl.WorkManagerImpl

import com.quaranix.messenger.android.CoyoApplication
import com.quaranix.messenger.android.KoinInitializer
import com.quaranix.messenger.android.feature.home.menunavigations.about.AboutActivity
import com.quaranix.messenger.android.io.model.AttachmentType
import com.quaranix.messenger.android.io.model.NotificationType
import com.quaranix.messenger.android.io.model.UploadState
import com.quaranix.messenger.android.io.model.receive.AttachmentStorage
import com.quaranix.messenger.android.io.model.receive.ContactResponse
import com.quaranix.messenger.android.io.model.receive.RelevantShareResponse
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import com.quaranix.messenger.android.io.model.receive.TranslationResponse
import com.quaranix.messenger.android.io.model.send.AnalyticsContextType
import com.quaranix.messenger.android.io.model.send.AnalyticsEventType
import com.quaranix.messenger.android.io.network.AnalyticsTrackingWorker
import com.quaranix.messenger.android.io.network.exceptions.UserDeletedException
import com.quaranix.messenger.android.io.persistence.CoyoDatabase

import app.comments.holder.CommentHolder
import app.core.ServiceHolder
import app.data.model.AnalyticsData
import app.data.model.Attachment
import app.data.model.AttachmentUpload
import app.data.model.Contact
import app.data.model.FileUpload
import app.data.model.Message
import app.data.model.MessageWithUploads
import app.data.model.Notification
import app.data.model.SyncingState
import app.data.model.TimelineItem
import app.data.model.TimelineItemData
import app.di.ContextDefinition
import app.events.RefreshCoordinator
import app.i18n.TranslationMaps
import app.i18n.TranslationStore
import app.manager.AccountObserver
import app.mentions.MentionParser
import app.notifications.NotificationItem
import notifications.NotificationsViewModel
import app.repository.LocalStorage
import app.session.TimelineUiItem
import app.session.UserPreferences
import app.share.ShareTarget
import app.state.ListState
import app.store.AnalyticsDao
import app.store.AttachmentDao
import app.store.ContactDao
import app.store.MessageDao
import app.store.StoreCallback
import app.store.SyncStore
import app.store.TimelineItemDao
import app.text.SpanSpec
import app.timeline.MentionsUpdateTask
import app.timeline.PostDetailsTask
import app.timeline.RefreshRequest
import app.timeline.TimelineFragment
import app.timeline.viewmodel.TimelineViewModel
import app.ui.binding.CommentItemBinding
import app.ui.binding.CreateTimelineItemBinding
import app.ui.binding.HeaderBinding
import app.ui.binding.PostHeaderBinding
import app.ui.binding.StateViewsBinding

import io.ktor.client.plugins.auth.providers.BasicAuthConfig
import io.ktor.client.plugins.auth.providers.DigestAuthProvider
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.observer.ResponseObserverConfig
import io.ktor.client.plugins.sse.DefaultClientSSESession
import io.ktor.utils.io.ByteReadChannel

import java.util.concurrent.TimeUnit

import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.module.Module
import com.quaranix.messenger.android.R

/**
 * Single-argument function whose behaviour is selected by [kind]; [captured] holds the
 * value the selected body works on.
 */
class LambdaDispatcher(
    @JvmField val captured: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Fixes kind 9, so invoking this instance with a SQLiteConnection returns every message still
     * marked SENDING, together with its upload rows.
     */
    constructor(messageDao: MessageDao) : this(messageDao, 9)

    /**
     * Fixes kind 21 with the navigator as captured; only the navigator is stored, so the
     * navOptions argument never reaches invoke.
     */
    constructor(navigator: app.launchpad.C_2<m4.s_2>, navOptions: m4.z_2?) : this(navigator, 21)

    /**
     * Kind 10. Reads the newest timeline row through the captured DAO's converters and returns it
     * as a fully populated TimelineItem. It throws when the table is empty or when a required
     * column holds NULL.
     */
    private fun readLatestTimelineItem(arg: Any?): Any? {
        val dao = captured as TimelineItemDao
        val connection = arg as SQLiteConnection
        // Sorting by created descending with LIMIT 1 yields at most one row; when several rows
        // share the highest created value, SQLite decides which one comes back.
        val statement = connection.prepare("SELECT * FROM timelineItems ORDER BY created DESC LIMIT 1")
        val item: TimelineItem
        try {
            val internalIdIndex = getColumnIndexOrThrow(statement, "internalId")
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val dataIndex = getColumnIndexOrThrow(statement, "data")
            val timelineSenderIdIndex = getColumnIndexOrThrow(statement, "timelineSenderId")
            val authorIndex = getColumnIndexOrThrow(statement, "author")
            val recipientIndex = getColumnIndexOrThrow(statement, "recipient")
            val itemTypeIndex = getColumnIndexOrThrow(statement, "itemType")
            val createdIndex = getColumnIndexOrThrow(statement, "created")
            val stickyExpiryIndex = getColumnIndexOrThrow(statement, "stickyExpiry")
            val restrictedIndex = getColumnIndexOrThrow(statement, "restricted")
            val unreadIndex = getColumnIndexOrThrow(statement, "unread")
            val parentPublicIndex = getColumnIndexOrThrow(statement, "parentPublic")
            val remoteReferenceIndex = getColumnIndexOrThrow(statement, "remoteReference")
            val reportThresholdExceededIndex = getColumnIndexOrThrow(statement, "reportThresholdExceeded")
            val likeCountResponseIndex = getColumnIndexOrThrow(statement, "likeCountResponse")
            val relevantShareResponseIndex = getColumnIndexOrThrow(statement, "relevantShareResponse")
            val commentCountIndex = getColumnIndexOrThrow(statement, "commentCount")
            val linkPreviewsIndex = getColumnIndexOrThrow(statement, "linkPreviews")
            val videoPreviewsIndex = getColumnIndexOrThrow(statement, "videoPreviews")
            val permissionsIndex = getColumnIndexOrThrow(statement, "permissions")
            val subscriptionTokenIndex = getColumnIndexOrThrow(statement, "subscriptionToken")
            val articleIdIndex = getColumnIndexOrThrow(statement, "articleId")
            val savedBookmarkIndex = getColumnIndexOrThrow(statement, "savedBookmark")
            val bookMarkIdIndex = getColumnIndexOrThrow(statement, "bookMarkId")
            val isPostConfirmedIndex = getColumnIndexOrThrow(statement, "isPostConfirmed")
            val storyTargetIndex = getColumnIndexOrThrow(statement, "storyTarget")
            val subscribedForNotificationsIndex = getColumnIndexOrThrow(statement, "subscribedForNotifications")
            val isTranslatableIndex = getColumnIndexOrThrow(statement, "isTranslatable")
            val praisedSendersIndex = getColumnIndexOrThrow(statement, "praisedSenders")
            // step() returning false means no row exists. The method throws instead of returning
            // null, because callers receive a non-null TimelineItem.
            if (!statement.step()) {
                throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.quaranix.messenger.android.io.persistence.`data`.TimelineItem>.")
            }
            item = TimelineItem()
            // Each column index is resolved by name before stepping, so a schema missing any
            // listed column fails in getColumnIndexOrThrow before a single value is read.
            item.internalId = if (statement.isNull(internalIdIndex)) null else statement.getLong(internalIdIndex).toInt()
            item.id = statement.getText(idIndex)
            val dataValue = if (statement.isNull(dataIndex)) null else statement.getText(dataIndex)
            // The same converters instance turns the JSON-like text columns (data, author,
            // recipient, previews, permissions and others) into objects. A NULL column is passed
            // in as null.
            val converters = dao.converters
            item.data = converters.toTimelineItemData(dataValue)
            item.timelineSenderId = statement.getText(timelineSenderIdIndex)
            // author is the only converted field that must be non-null. A NULL column, or a
            // converter that returns null, makes the read throw instead of leaving author unset.
            val author: SenderItemResponse? = converters.toSenderItemResponse(
                if (statement.isNull(authorIndex)) null else statement.getText(authorIndex)
            )
            if (author == null) {
                throw IllegalStateException("Expected NON-NULL 'com.quaranix.messenger.android.io.model.receive.SenderItemResponse', but it was NULL.")
            }
            item.author = author
            item.recipient = converters.toSenderItemResponse(
                if (statement.isNull(recipientIndex)) null else statement.getText(recipientIndex)
            )
            // itemType is stored as the enum name, so text that no longer matches a
            // TimelineItemType constant throws an IllegalArgumentException from valueOf.
            item.itemType = TimelineItemType.valueOf(statement.getText(itemTypeIndex))
            item.created = statement.getLong(createdIndex)
            item.stickyExpiry = if (statement.isNull(stickyExpiryIndex)) null else statement.getLong(stickyExpiryIndex)
            val restricted = if (statement.isNull(restrictedIndex)) null else statement.getLong(restrictedIndex).toInt()
            // Nullable booleans keep three states: NULL stays null, 0 becomes false, and any other
            // integer becomes true. A stored 2, for example, reads as true.
            item.restricted = restricted?.let { it != 0 }
            val unread = if (statement.isNull(unreadIndex)) null else statement.getLong(unreadIndex).toInt()
            item.unread = unread?.let { it != 0 }
            val parentPublic = if (statement.isNull(parentPublicIndex)) null else statement.getLong(parentPublicIndex).toInt()
            item.parentPublic = parentPublic?.let { it != 0 }
            item.remoteReference = if (statement.isNull(remoteReferenceIndex)) null else statement.getText(remoteReferenceIndex)
            val reportThresholdExceeded = if (statement.isNull(reportThresholdExceededIndex)) null else statement.getLong(reportThresholdExceededIndex).toInt()
            item.reportThresholdExceeded = reportThresholdExceeded?.let { it != 0 }
            item.likeCountResponse = converters.toLikeCountResponse(
                if (statement.isNull(likeCountResponseIndex)) null else statement.getText(likeCountResponseIndex)
            )
            item.relevantShareResponse = converters.toRelevantShareResponse(
                if (statement.isNull(relevantShareResponseIndex)) null else statement.getText(relevantShareResponseIndex)
            )
            item.commentCount = if (statement.isNull(commentCountIndex)) null else statement.getLong(commentCountIndex).toInt()
            item.linkPreviews = converters.toLinkPreviews(
                if (statement.isNull(linkPreviewsIndex)) null else statement.getText(linkPreviewsIndex)
            )
            item.videoPreviews = converters.toVideoPreviews(
                if (statement.isNull(videoPreviewsIndex)) null else statement.getText(videoPreviewsIndex)
            )
            item.permissions = converters.toPermissions(
                if (statement.isNull(permissionsIndex)) null else statement.getText(permissionsIndex)
            )
            item.subscriptionToken = if (statement.isNull(subscriptionTokenIndex)) null else statement.getText(subscriptionTokenIndex)
            item.articleId = if (statement.isNull(articleIdIndex)) null else statement.getText(articleIdIndex)
            // savedBookmark, isPostConfirmed, subscribedForNotifications and isTranslatable are
            // read without a NULL check, so they are always plain true or false.
            item.savedBookmark = statement.getLong(savedBookmarkIndex).toInt() != 0
            item.bookMarkId = if (statement.isNull(bookMarkIdIndex)) null else statement.getText(bookMarkIdIndex)
            item.isPostConfirmed = statement.getLong(isPostConfirmedIndex).toInt() != 0
            item.storyTarget = converters.toStoryTarget(
                if (statement.isNull(storyTargetIndex)) null else statement.getText(storyTargetIndex)
            )
            item.subscribedForNotifications = statement.getLong(subscribedForNotificationsIndex).toInt() != 0
            item.isTranslatable = statement.getLong(isTranslatableIndex).toInt() != 0
            // Same null-to-null mapping as the other converted columns, written with the condition
            // reversed.
            item.praisedSenders = converters.toPraisedSenders(
                if (!statement.isNull(praisedSendersIndex)) statement.getText(praisedSendersIndex) else null
            )
        } finally {
            // The statement is closed in finally, so it is released even when one of the throws
            // above aborts the read.
            statement.close()
        }
        return item
    }

    /**
     * Kind 24. Fills the UI item's mention contacts synchronously, then starts background tasks on
     * the view model scope. It returns the same item before those tasks finish.
     */
    private fun resolveMentions(arg: Any?): Any? {
        val viewModel = captured as TimelineViewModel
        val uiItem = arg as TimelineUiItem
        val item = uiItem.item
        val itemData: TimelineItemData? = item.data
        val text = itemData?.text
        val relevantShare: RelevantShareResponse? = item.relevantShareResponse
        val sharedText = relevantShare?.data?.text
        // The item's own text and the shared post's text are joined with a space and scanned
        // together. A null part is interpolated as the literal text null, so a post "hi" with no
        // share scans "hi null".
        val mentionIds = MentionParser.extractMentionIds("$text $sharedText")
        // Ids with no stored contact map to Contact.EMPTY, so the mentions list has exactly one
        // entry per extracted id, in the same order.
        uiItem.mentions = mentionIds.map { id ->
            viewModel.contactRepository.find(id) ?: Contact.EMPTY
        }
        // The mentions task is launched for every item type, and it is launched before the type
        // check below.
        viewModel.viewModelScope.launch(block = MentionsUpdateTask(null, uiItem, viewModel))
        val type = uiItem.item.itemType
        // Only POST and STORY_POST items go on to a details fetch; every other type returns here
        // with only the mentions task started.
        if (type != TimelineItemType.POST && type != TimelineItemType.STORY_POST) {
            return uiItem
        }
        // Launched after the mentions task on the same scope; the code imposes no ordering between
        // the two coroutines.
        viewModel.viewModelScope.launch(block = PostDetailsTask(null, uiItem, viewModel))
        return uiItem
    }

    /**
     * Routes on kind. Kinds 10 and 24 delegate to the private methods above, and any kind outside
     * 0 to 28 falls through to the final branch. Branches that only cause side effects return
     * Unit.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION_ERROR")
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            // Kind 0 stores the session for the contact response of the signed-in user. The order
            // matters: cached data is wiped before the new user id is written, so nothing from the
            // previous user survives under the new id.
            0 -> {
                val holder = captured as ServiceHolder
                val response = arg as ContactResponse
                val preferences = holder.preferences as UserPreferences
                val storage = holder.storage as LocalStorage
                val currentUserId = preferences.getUserId()
                val store = preferences.store
                // The comparison is between the stored id and the response id, so the very first
                // sign-in also takes this branch whenever the stored id differs from the response
                // id.
                if (currentUserId != response.id) {
                    // A different user signed in: drop everything cached for the previous one
                    (storage.database as CoyoDatabase).clearAllTables()
                    preferences.clearSession()
                    preferences.clearCaches()
                    xa.q_2.H((holder.syncStore as SyncStore).scope, false, true, StoreCallback(9))
                    (holder.accountObserver as AccountObserver).cache.clear()
                }
                val domain = preferences.getDomain()
                // Records the domain that is current at this call under previous_domain,
                // overwriting any earlier value.
                store.getString("previous_domain", "").set(domain)
                preferences.setUserId(response.id)
                val slug = response.slug
                // A null slug removes the stored key rather than writing an empty string.
                if (slug == null) {
                    store.getString("slug", "").delete()
                } else {
                    store.getString("slug", "").set(slug)
                }
                // Converted to a set, so duplicate permissions from the server collapse into one
                // entry.
                val globalPermissions = response.globalPermissions.toSet()
                store.getStringSet("global_permissions", emptySet()).set(globalPermissions)
                // Only an explicit true forces a password change; both null and false store false.
                val temporaryPassword = response.temporaryPassword == true
                store.getBoolean("enforce_password_change", false).set(temporaryPassword)
                // This check runs after the user id, slug, permissions and password flag are
                // already written. A DELETED or INACTIVE user therefore leaves those values
                // stored, but the contact insert and terms flag below are skipped.
                if (response.status == "DELETED" || response.status == "INACTIVE") {
                    throw UserDeletedException()
                }
                val contacts = listOf(response.toContact())
                (storage.contactDao as ContactDao).insertContacts(contacts)
                // Any status other than ACCEPTED, including null, marks terms acceptance as
                // required.
                preferences.setTermsAcceptanceRequired(response.termsAcceptance != "ACCEPTED")
                Unit
            }
            // Kind 1 turns analytics tracking on or off according to the Boolean argument. In both
            // directions it acts on the work tagged and named TimeTrackingWorker.
            1 -> {
                val application = captured as CoyoApplication
                val enabled = arg as Boolean
                if (enabled) {
                    val analyticsManager = application.analyticsManager()
                    // The only constraint stated here by name is a connected network. The work
                    // waits until a connection exists.
                    val constraints = Constraints(
                        NetworkType.CONNECTED,
                        false,
                        false,
                        false,
                        true,
                        -1L,
                        -1L,
                        LinkedHashSet<Constraints.ContentUriTrigger>().toSet()
                    )
                    // The same one-minute value is passed for both the repeat interval and the
                    // flex window.
                    val request = PeriodicWorkRequest.Builder(
                        AnalyticsTrackingWorker::class.java,
                        1L,
                        TimeUnit.MINUTES,
                        1L,
                        TimeUnit.MINUTES
                    )
                        .setConstraints(constraints)
                        .addTag("TimeTrackingWorker")
                        .build()
                    // Because the work is unique under one name and uses UPDATE, enabling tracking
                    // again changes the existing periodic work instead of queuing a second copy.
                    WorkManagerImpl.getInstance(analyticsManager.context).enqueueUniquePeriodicWork("TimeTrackingWorker", androidx.work.ExistingPeriodicWorkPolicy.UPDATE, request)
                } else {
                    application.analyticsManager()
                    val applicationContext = application.applicationContext
                    // Cancelling by tag removes every work request carrying this tag, including
                    // the unique periodic one enqueued above.
                    WorkManagerImpl.getInstance(applicationContext).cancelAllWorkByTag("TimeTrackingWorker")
                }
                Unit
            }
            // Kind 2 configures a KoinApplication: an empty module list is registered, and then
            // the provider's application context is declared.
            2 -> {
                val provider: ContentProvider = captured as KoinInitializer
                val koinApplication = arg as KoinApplication
                koinApplication.modules(arrayOf<Module>().toList())
                // When the provider has no context yet, no context module is loaded and the branch
                // still returns Unit.
                val applicationContext = provider.context?.applicationContext
                if (applicationContext != null) {
                    val koin = koinApplication.koin
                    val level = Level.INFO
                    // The log message is written only when the logger's configured level is INFO
                    // or lower, the same filtering Koin applies.
                    if (koin.logger.level <= level) {
                        koin.logger.log(level, "[init] declare Android Context")
                    }
                    // The loaded module is built from a ContextDefinition that wraps the
                    // application context, not the provider itself.
                    koin.loadModules(listOf(xa.r_2.u(ContextDefinition(applicationContext, 1))), true)
                }
                Unit
            }
            // Kind 3 writes the given string into the header's title view.
            3 -> {
                val binding = captured as HeaderBinding
                val title = arg as String
                binding.titleView.text = title
                Unit
            }
            // Kind 4 sets the string as the About screen's toolbar title.
            4 -> {
                val activity = captured as AboutActivity
                val title = arg as String
                activity.getBinding().toolbar.title = title
                Unit
            }
            // Kind 5 shows at most one of the empty, content and error views, based on the list
            // state. The values 0 and 8 are View.VISIBLE and View.GONE.
            5 -> {
                val binding = captured as StateViewsBinding
                val state = arg as ListState
                val hasContent = state.hasContent
                val hasError = state.hasError
                // Empty view appears only when there is neither content nor an error. For example,
                // false and false shows empty and hides the other two.
                binding.emptyView.visibility = if (!hasError && !hasContent) 0 else 8
                binding.contentView.visibility = if (hasError || !hasContent) 8 else 0
                // When a state has both content and an error, all three views end up GONE, because
                // every condition hides its view in that case.
                binding.errorView.visibility = if (hasContent || !hasError) 8 else 0
                Unit
            }
            // Kind 6 fills a span spec with a foreground color taken from the comment item's
            // context.
            6 -> {
                val holder = captured as CommentHolder
                val spec = arg as SpanSpec
                // The color is resolved on each call through the binding root's context, so it
                // follows that context's current theme.
                val color = (holder.binding as CommentItemBinding).root.context.getColor(R.color.refresh_indicator)
                val span = ForegroundColorSpan(color)
                spec.span = span
                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                spec.flags = 33
                Unit
            }
            // Kind 7 returns every analytics row not yet sent, in SQLite's natural order. No table
            // is named in the query beyond analytics_data, and captured is not used.
            7 -> {
                val connection = arg as SQLiteConnection
                // Rows whose sentToServer is any nonzero value are excluded, so each returned
                // object carries sentToServer false.
                val statement = connection.prepare("SELECT * FROM analytics_data WHERE sentToServer = 0")
                val analyticsData = ArrayList<AnalyticsData>()
                try {
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val eventTimeIndex = getColumnIndexOrThrow(statement, "eventTime")
                    val fromIndex = getColumnIndexOrThrow(statement, "from")
                    val toIndex = getColumnIndexOrThrow(statement, "to")
                    val eventTypeIndex = getColumnIndexOrThrow(statement, "eventType")
                    val contextIndex = getColumnIndexOrThrow(statement, "context")
                    val sentToServerIndex = getColumnIndexOrThrow(statement, "sentToServer")
                    val sessionIndex = getColumnIndexOrThrow(statement, "session")
                    val sentToServerDateIndex = getColumnIndexOrThrow(statement, "sentToServerDate")
                    // An empty result leaves the list empty, and the empty list is returned
                    // instead of throwing.
                    while (statement.step()) {
                        val id = statement.getText(idIndex)
                        val eventTime = statement.getLong(eventTimeIndex)
                        val from = statement.getLong(fromIndex)
                        val to = statement.getLong(toIndex)
                        val eventTypeValue = statement.getText(eventTypeIndex)
                        // Unknown event types fall back to TIMELINE_ITEM
                        val eventType = try {
                            AnalyticsEventType.valueOf(eventTypeValue)
                        } catch (e: Exception) {
                            AnalyticsEventType.TIMELINE_ITEM
                        }
                        // A NULL context stays null, while any text other than STREAM or
                        // STANDALONE aborts the whole read instead of skipping the row.
                        val contextType: AnalyticsContextType?
                        if (statement.isNull(contextIndex)) {
                            contextType = null
                        } else {
                            val contextValue = statement.getText(contextIndex)
                            contextType = if (contextValue == "STREAM") {
                                AnalyticsContextType.STREAM
                            } else {
                                if (contextValue != "STANDALONE") {
                                    throw IllegalArgumentException("Can't convert value to enum, unknown value: $contextValue")
                                }
                                AnalyticsContextType.STANDALONE
                            }
                        }
                        val sentToServer = statement.getLong(sentToServerIndex).toInt() != 0
                        val session = statement.getText(sessionIndex)
                        val sentToServerDate = statement.getLong(sentToServerDateIndex)
                        analyticsData.add(
                            AnalyticsData(id, eventTime, from, to, eventType, contextType, sentToServer, session, sentToServerDate)
                        )
                    }
                } finally {
                    // Closed in finally, so a bad context value still releases the statement
                    // before the exception propagates.
                    statement.close()
                }
                analyticsData
            }
            // Kind 8 returns every attachment that has a local file URI, converting the content
            // type and storage columns through the captured DAO's converters.
            8 -> {
                val converters = (captured as AttachmentDao).converters
                val connection = arg as SQLiteConnection
                // The filter ensures every returned attachment has a non-null localUri, although
                // the column is still read with a NULL check below.
                val statement = connection.prepare("SELECT * FROM attachment WHERE localUri IS NOT NULL")
                val attachments = ArrayList<Attachment>()
                try {
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val serverIdIndex = getColumnIndexOrThrow(statement, "serverId")
                    val channelIdIndex = getColumnIndexOrThrow(statement, "channelId")
                    val nameIndex = getColumnIndexOrThrow(statement, "name")
                    val originalMimeTypeIndex = getColumnIndexOrThrow(statement, "originalMimeType")
                    val contentTypeIndex = getColumnIndexOrThrow(statement, "contentType")
                    val lengthIndex = getColumnIndexOrThrow(statement, "length")
                    val createdIndex = getColumnIndexOrThrow(statement, "created")
                    val modifiedIndex = getColumnIndexOrThrow(statement, "modified")
                    val downloadUrlIndex = getColumnIndexOrThrow(statement, "downloadUrl")
                    val localUriIndex = getColumnIndexOrThrow(statement, "localUri")
                    val fileIdIndex = getColumnIndexOrThrow(statement, "fileId")
                    val storageIndex = getColumnIndexOrThrow(statement, "storage")
                    val storageAvailableIndex = getColumnIndexOrThrow(statement, "storageAvailable")
                    val webViewLinkIndex = getColumnIndexOrThrow(statement, "webViewLink")
                    val widthIndex = getColumnIndexOrThrow(statement, "width")
                    val heightIndex = getColumnIndexOrThrow(statement, "height")
                    val displayNameIndex = getColumnIndexOrThrow(statement, "displayName")
                    val orientationIndex = getColumnIndexOrThrow(statement, "orientation")
                    while (statement.step()) {
                        val id = statement.getText(idIndex)
                        val serverId = if (statement.isNull(serverIdIndex)) null else statement.getText(serverIdIndex)
                        val channelId = statement.getText(channelIdIndex)
                        val name = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                        val originalMimeType = if (statement.isNull(originalMimeTypeIndex)) null else statement.getText(originalMimeTypeIndex)
                        val contentTypeValue = if (statement.isNull(contentTypeIndex)) null else statement.getText(contentTypeIndex)
                        // The converter receives null for a NULL column, and it decides how null
                        // maps to an AttachmentType.
                        val contentType: AttachmentType? = converters.toAttachmentType(contentTypeValue)
                        val length = if (statement.isNull(lengthIndex)) null else statement.getLong(lengthIndex)
                        val created = if (statement.isNull(createdIndex)) null else statement.getLong(createdIndex)
                        val modified = if (statement.isNull(modifiedIndex)) null else statement.getLong(modifiedIndex)
                        val downloadUrl = if (statement.isNull(downloadUrlIndex)) null else statement.getText(downloadUrlIndex)
                        val localUri = if (statement.isNull(localUriIndex)) null else statement.getText(localUriIndex)
                        val fileId = if (statement.isNull(fileIdIndex)) null else statement.getText(fileIdIndex)
                        val storageValue = if (statement.isNull(storageIndex)) null else statement.getText(storageIndex)
                        val storage: AttachmentStorage? = converters.toAttachmentStorage(storageValue)
                        // storageAvailable keeps three states: NULL is null, 0 is false, and any
                        // other value is true.
                        val storageAvailable = if (statement.isNull(storageAvailableIndex)) null else statement.getLong(storageAvailableIndex).toInt() != 0
                        val webViewLink = if (statement.isNull(webViewLinkIndex)) null else statement.getText(webViewLinkIndex)
                        val width = if (statement.isNull(widthIndex)) null else statement.getLong(widthIndex).toInt()
                        val height = if (statement.isNull(heightIndex)) null else statement.getLong(heightIndex).toInt()
                        val displayName = if (statement.isNull(displayNameIndex)) null else statement.getText(displayNameIndex)
                        val orientation = if (statement.isNull(orientationIndex)) null else statement.getLong(orientationIndex).toInt()
                        // The constructor arguments are positional, so they must stay in the same
                        // order as the Attachment parameters.
                        attachments.add(
                            Attachment(
                                id, serverId, channelId, name, originalMimeType, contentType, length, created, modified,
                                downloadUrl, localUri, fileId, storage, storageAvailable, webViewLink, width, height,
                                displayName, orientation
                            )
                        )
                    }
                } finally {
                    statement.close()
                }
                attachments
            }
            // Kind 9 reads messages in SENDING state joined with their attachment and file upload
            // rows. Each result row becomes one MessageWithUploads.
            9 -> {
                val messageDao = captured as MessageDao
                val connection = arg as SQLiteConnection
                // Every column is aliased and read by position: 0 to 12 are message columns, 13 to
                // 15 are attachment_upload, and 16 to 25 are file_upload. Reordering the SELECT
                // list shifts every index used below.
                val statement = connection.prepare("SELECT message.id AS message_id, message.serverId AS message_serverId, message.channelId AS message_channelId, message.message AS message_message, message.notificationType AS message_notificationType, message.notificationArg1 AS message_notificationArg1, message.notificationArg2 AS message_notificationArg2, message.created AS message_created, message.contact AS message_contact, message.updatedId AS message_updatedId, message.syncingState AS message_syncingState, message.hasAttachments AS message_hasAttachments, message.deleted AS message_deleted,attachment_upload.id AS attachment_upload_id,attachment_upload.attachmentId AS attachment_upload_attachmentId,attachment_upload.channelId AS attachment_upload_channelId,file_upload.id AS file_upload_id,file_upload.serverUid AS file_upload_serverUid,file_upload.localUri AS file_upload_localUri,file_upload.filename AS file_upload_filename,file_upload.contentType AS file_upload_contentType,file_upload.length AS file_upload_length,file_upload.created AS file_upload_created,file_upload.uploaded AS file_upload_uploaded, file_upload.uploadState AS file_upload_uploadState, file_upload.sendOriginalFile AS file_upload_sendOriginalFile  FROM message LEFT JOIN message_attachment ON (message.id = message_attachment.messageId) LEFT JOIN attachment_upload ON (message_attachment.attachmentId = attachment_upload.attachmentId) LEFT JOIN file_upload ON (attachment_upload.id = file_upload.id) WHERE message.syncingState = ?")
                val messages = ArrayList<MessageWithUploads>()
                try {
                    val converters = messageDao.converters
                    // Bind positions start at 1, so this fills the single placeholder in the WHERE
                    // clause.
                    statement.bindText(1, "SENDING")
                    while (statement.step()) {
                        // A message linked to several attachments yields one row per link through
                        // the LEFT JOINs. The same message therefore appears several times, each
                        // time with a different upload pair.
                        val id = statement.getText(0)
                        val serverId = if (statement.isNull(1)) null else statement.getText(1)
                        val channelId = statement.getText(2)
                        val text = if (statement.isNull(3)) null else statement.getText(3)
                        val notificationTypeValue = if (statement.isNull(4)) null else statement.getText(4)
                        val notificationType: NotificationType? = if (notificationTypeValue != null) {
                            NotificationType.fromValue(notificationTypeValue)
                        } else {
                            null
                        }
                        val notificationArg1 = if (statement.isNull(5)) null else statement.getText(5)
                        val notificationArg2 = if (statement.isNull(6)) null else statement.getText(6)
                        val created = statement.getLong(7)
                        val contact = if (statement.isNull(8)) null else statement.getText(8)
                        val updatedId = statement.getLong(9)
                        // syncingState is stored as the enum name, and text that matches no
                        // constant throws from valueOf.
                        val syncingState: SyncingState? = SyncingState.valueOf(statement.getText(10))
                        if (syncingState == null) {
                            throw IllegalStateException("Expected NON-NULL 'com.quaranix.messenger.android.io.persistence.`data`.SyncingState', but it was NULL.")
                        }
                        // hasAttachments keeps three states, while deleted reads NULL as 0 and is
                        // always true or false.
                        val hasAttachments = if (statement.isNull(11)) null else statement.getLong(11).toInt() != 0
                        val deleted = statement.getLong(12).toInt() != 0
                        val message = Message(
                            id, serverId, channelId, text, notificationType, notificationArg1, notificationArg2,
                            created, contact, updatedId, syncingState, hasAttachments, deleted
                        )
                        // With no matching attachment_upload row, the LEFT JOIN fills columns 13
                        // to 15 with NULL. Only when all three are NULL does the message get no
                        // attachment upload.
                        val attachmentUpload: AttachmentUpload?
                        if (statement.isNull(13) && statement.isNull(14) && statement.isNull(15)) {
                            attachmentUpload = null
                        } else {
                            val uploadId = statement.getText(13)
                            val attachmentId = if (statement.isNull(14)) null else statement.getText(14)
                            val uploadChannelId = statement.getText(15)
                            attachmentUpload = AttachmentUpload(uploadId, attachmentId, uploadChannelId)
                        }
                        // The file upload is treated as absent only when all ten file_upload
                        // columns are NULL, which is what the LEFT JOIN produces when no row
                        // matches.
                        val fileUpload: FileUpload?
                        if (statement.isNull(16) && statement.isNull(17) && statement.isNull(18) && statement.isNull(19) &&
                            statement.isNull(20) && statement.isNull(21) && statement.isNull(22) && statement.isNull(23) &&
                            statement.isNull(24) && statement.isNull(25)
                        ) {
                            fileUpload = null
                        } else {
                            // Once the row counts as present, id, localUri and created are read
                            // without NULL checks as required values.
                            val fileUploadId = statement.getText(16)
                            val serverUid = if (statement.isNull(17)) null else statement.getText(17)
                            val localUri = statement.getText(18)
                            val filename = if (statement.isNull(19)) null else statement.getText(19)
                            val contentType = if (statement.isNull(20)) null else statement.getText(20)
                            val length = if (statement.isNull(21)) null else statement.getLong(21)
                            val uploadCreated = statement.getLong(22)
                            val uploaded = if (statement.isNull(23)) null else statement.getLong(23)
                            // uploadState must convert to a non-null value; a NULL column or an
                            // unknown value that the converter turns into null aborts the whole
                            // query.
                            val uploadState: UploadState? = converters.toUploadState(
                                if (statement.isNull(24)) null else statement.getText(24)
                            )
                            if (uploadState == null) {
                                throw IllegalStateException("Expected NON-NULL 'com.quaranix.messenger.android.io.model.UploadState', but it was NULL.")
                            }
                            // The value is read without a NULL check, so NULL becomes 0 and reads
                            // as false.
                            val sendOriginalFile = statement.getLong(25).toInt() != 0
                            fileUpload = FileUpload(
                                fileUploadId, serverUid, localUri, filename, contentType, length, uploadCreated,
                                uploaded, uploadState, sendOriginalFile
                            )
                        }
                        // The message and upload objects are built fresh for each row, so repeated
                        // messages produce distinct objects.
                        messages.add(MessageWithUploads(message, attachmentUpload, fileUpload))
                    }
                } finally {
                    statement.close()
                }
                messages
            }
            // Kind 10, described on the private method.
            10 -> readLatestTimelineItem(arg)
            // Kind 11 ignores arg and returns the captured Ktor basic-auth config's
            // sendWithoutRequest value.
            11 -> (captured as BasicAuthConfig).sendWithoutRequest
            // Kind 12 appends an Authorization header to the argument. The header value is
            // whatever render() returns on captured at call time.
            12 -> (arg as zc.w_2).append(io.ktor.http.HttpHeaders.Authorization, (captured as Ac.b_2).render())
            // Kind 13 forwards the captured ByteReadChannel and the argument to a Ktor logging
            // helper and returns that helper's result.
            13 -> io.ktor.client.plugins.logging.c(captured as ByteReadChannel, arg as wc.b_2)
            // Kind 14 forwards the captured log level and the response observer config to a Ktor
            // logging helper.
            14 -> io.ktor.client.plugins.logging.g(captured as LogLevel, arg as ResponseObserverConfig)
            // Kind 15 cancels the captured server-sent-events session; the argument is not used.
            15 -> (captured as DefaultClientSSESession).cancel()
            // Kind 16 passes the captured value and the Throwable argument to a Ktor cio utility
            // and returns its result.
            16 -> io.ktor.util.cio.a(captured as Nd.m_2, arg as Throwable)
            // Kind 17 cancels the captured job whatever the argument is, and returns Unit.
            17 -> {
                val job = captured as CompletableJob
                job.cancel()
                Unit
            }
            // Kind 18 pairs a notification with the contacts mentioned in its body.
            18 -> {
                val viewModel = captured as NotificationsViewModel
                val notification = arg as Notification
                val body = notification.body
                // A null body yields no mention ids, so findAll is called with an empty list.
                val mentionIds: List<String> = if (body != null) MentionParser.extractMentionIds(body) else emptyList()
                val contacts = viewModel.contactRepository.findAll(mentionIds)
                // A null result from findAll becomes an empty list, so the NotificationItem never
                // holds a null contact list.
                val resolvedContacts = contacts ?: emptyList()
                NotificationItem(notification, resolvedContacts)
            }
            // Kind 19 renders a Kotlin reflection type projection as source-like text.
            19 -> {
                val projection = arg as KTypeProjection
                val variance = projection.variance
                // Kotlin reflection represents a star projection with a null variance, so that
                // case becomes "*".
                if (variance == null) {
                    "*"
                } else {
                    val type = projection.type
                    // The type is rendered by its own toString.
                    val typeString = projection.type.toString()
                    // Each variance only adds a prefix to the type string. For example, OUT with
                    // kotlin.String gives "out kotlin.String", and INVARIANT gives the bare
                    // "kotlin.String".
                    when (variance) {
                        KVariance.INVARIANT -> typeString
                        KVariance.IN -> "in $typeString"
                        KVariance.OUT -> "out $typeString"
                    }
                }
            }
            // Kind 20 compares two share targets by their entry ids, not by object identity.
            20 -> {
                val shareTarget = captured as ShareTarget
                val other = arg as ShareTarget
                // Two different target objects with the same entry id count as equal here.
                shareTarget.entry.id == other.entry.id
            }
            // Kind 21 works on a back stack entry with the captured navigator. The result is the
            // entry itself, a value produced by the navigator, or null.
            21 -> {
                val navigator = captured as app.launchpad.C_2<m4.s_2>
                val backStackEntry = arg as m4.e_2
                val destination = backStackEntry.i
                val entryState = backStackEntry.S
                // Result stays null when the entry has no destination or when navigator.c returns
                // null.
                var result: Any? = null
                if (destination != null) {
                    entryState.a()
                    val navigated = navigator.c(destination)
                    if (navigated != null) {
                        // Reference equality decides the result: the same destination returns the
                        // original entry, and anything else returns the value built through
                        // navigator.b().
                        result = if (navigated == destination) {
                            backStackEntry
                        } else {
                            navigator.b().b(navigated, navigated.a(entryState.a()))
                        }
                    }
                }
                result
            }
            // Kind 22 builds a frozen translation map from the store defaults and the response
            // body.
            22 -> {
                val store = captured as TranslationStore
                val response = arg as Oh.S_2
                val body = response.b as List<TranslationResponse>?
                val map: Map<String, String?>
                // A null body yields the defaults alone, and a non-null body overlays its entries
                // onto a copy of them.
                if (body != null) {
                    val merged = LinkedHashMap<String, String?>()
                    // The defaults go in first so translations from the response override them.
                    // For example, defaults {a: "A", b: "B"} plus [{a, "X"}] gives {a: "X", b:
                    // "B"}.
                    merged.putAll(store.defaults())
                    for (translation in body) {
                        val key = translation.key
                        // Entries with a null key are skipped. A non-null key with a null
                        // translation still replaces the default with null.
                        if (key != null) {
                            merged[key] = translation.translation
                        }
                    }
                    map = merged
                } else {
                    // This branch passes the defaults map itself instead of a copy.
                    map = store.defaults()
                }
                TranslationMaps.freeze(map)
            }
            // Kind 23 loads the given contact's avatar into the timeline header's image and text
            // views.
            23 -> {
                val fragment = captured as TimelineFragment
                val contact = arg as Contact?
                val avatarLoader = fragment.avatarLoader
                // A null contact throws a NullPointerException here, so this branch requires a
                // non-null argument.
                val loadedContact = contact!!
                val header: PostHeaderBinding = fragment.binding.header
                avatarLoader.load(loadedContact, header.avatarImage, header.avatarText)
                Unit
            }
            // Kind 24, described on the private method.
            24 -> resolveMentions(arg)
            // Kind 25 publishes the captured refresh request on the shared refreshEvents stream;
            // the argument is ignored.
            25 -> {
                val request = captured as RefreshRequest
                RefreshCoordinator.refreshEvents.onNext(request)
                Unit
            }
            // Kind 26 sets the captured coordinator's refreshing state to false; the argument is
            // ignored.
            26 -> {
                val coordinator = captured as RefreshCoordinator
                coordinator.refreshing.update(false)
                Unit
            }
            // Kind 27 sets the given string as the input field's hint.
            27 -> {
                val binding = captured as CreateTimelineItemBinding
                val hint = arg as String
                binding.inputField.hint = hint
                Unit
            }
            // Kind 28 offers the string to the captured producer channel without suspending.
            28 -> {
                (captured as ProducerScope<String>).trySend(arg as String)
                // The result of trySend is not inspected, so a value the channel refuses is not
                // delivered and no exception is raised here.
                Unit
            }
            else -> {
                val owner = captured as qc.b_2
                // Any kind above 28, or any other value outside 0 to 28, lands here. Only a
                // non-null Throwable leads to cancel on the captured object's e; a null argument
                // does nothing.
                if (arg as Throwable? != null) {
                    owner.e.cancel()
                }
                Unit
            }
        }
    }
}
