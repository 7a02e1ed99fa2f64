/*
 * Builds the paged, searchable channel list and marks channels as read. refreshChannels turns the
 * current search text into SQL conditions and builds one raw query that joins channels with their
 * last message, members, unread counts and pins. It then wires a paged LiveData from that query
 * into channelsMediator, detaching the previous source first. setSearchInput reruns this only when
 * the text changes, and markAsRead runs in a coroutine scope that onCleared cancels.
 */
package app.channels2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.sqlite.db.SimpleSQLiteQuery
import app.base.BaseViewModel
import app.base.FeatureManager
import app.data.model.ChannelListItem
import app.disposables.DisposableContainer
import app.onboarding.ErrorViewModel
import app.prefs.SharedPrefsStorage
import app.repository.ChannelsRepository
import app.rx.ApiScheduler
import app.store.ChannelDao2
import app.store.ChannelDataSourceFactory
import app.store.ContactDaoImpl
import app.translations.TranslationsRepository
import app.translations.TranslationsRepositoryImpl
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Rows loaded per page by the paged list built in refreshChannels.
 */
private const val PAGE_SIZE = 80

class ChannelListViewModel(
    private val mainScheduler: ApiScheduler,
    private val channelsRepository: ChannelsRepository,
    private val contactDao: ContactDaoImpl,
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val viewModelErrorHandler: ErrorViewModel,
    private val channelDao: ChannelDao2,
    private val coyoDatabase: CoyoDatabase,
    private val featureManager: FeatureManager,
    private val dbScheduler: ApiScheduler,
    private val dbExecutor: Executor,
    private val coroutineCtx: CoroutineContext,
    translationsRepository: TranslationsRepository,
) : BaseViewModel(translationsRepository), CoroutineScope {
    /**
     * The paged source currently feeding channelsMediator, kept so the next refresh can remove it.
     */
    private var channelSource: LiveData<PagedList<ChannelListItem>>? = null

    private val supervisorJob = SupervisorJob()
    /**
     * Coroutines started with launch are children of supervisorJob, so one failing does not cancel
     * the others, and cancelling it in onCleared stops all of them.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + supervisorJob
    private val disposables = DisposableContainer(0)
    private val progressLiveData = MutableLiveData<Boolean>()
    val channelsMediator = MediatorLiveData<PagedList<ChannelListItem>>()

    /**
     * Starts empty, so setSearchInput("") before any refresh returns early; the list gets a source
     * only once refreshChannels is called.
     */
    private var searchInput = ""
    /**
     * Lazy, so the derived LiveData is created only on first access; it emits true whenever the
     * latest paged list has no items.
     */
    val isEmpty: LiveData<Boolean> by lazy {
        channelsMediator.map { it.isEmpty() }
    }
    val placeholderTitle = getStringLiveData(R.string.label_no_chats)
    private val placeholderSubtitle = getStringLiveData(
        R.string.label_no_chats_subtitle
    )
    private val noResultsText: String =
        (translationsRepository as TranslationsRepositoryImpl).getString(R.string.no_results)

    override fun onCleared() {
        // Cancelling supervisorJob stops every coroutine started with launch here, including
        // pending markAsRead calls.
        disposables.clear()
        supervisorJob.cancel()
    }

    /** The navigation modes that host the list (the list's multi-select needs one). */
    val disposable: FeatureManager get() = featureManager

    /** Marks the channels [channelIds] as read on the server and in the database. */
    fun markAsRead(channelIds: List<String>) {
        // Exceptions thrown by the repository call are caught and handed to the error handler
        // rather than propagating out of the coroutine.
        launch {
            try {
                channelsRepository.markAsRead(channelIds)
            } catch (e: Exception) {
                viewModelErrorHandler.handleError(e)
            }
        }
    }

    fun refreshChannels() {
        // Without this removal, the previous query's paged list would keep pushing values into the
        // mediator alongside the new one.
        channelSource?.let { channelsMediator.removeSource(it) }

        // Used in the joins and the membership check below to pick the user's own rows.
        val userId = sharedPrefsStorage.getUserId()
        // Search terms matched against the channel itself
        val channelTerms = searchInput.split(" ")
            .asSequence()
            .map { it.trim().replace("'", "''") }
            .filter { it.isNotEmpty() }
            .toList()
        // Each term is trimmed and its quotes doubled, so it stays inside its SQL string literal
        // (O'Neil becomes O''Neil), and empty pieces from repeated spaces are dropped. Example:
        // input "ann  lee" gives ann and lee, hence channel.name LIKE '%ann%' AND channel.name
        // LIKE '%lee%'; no terms gives the always-true 1 = 1.
        val channelCondition = if (channelTerms.isEmpty()) {
            "1 = 1"
        } else {
            channelTerms.joinToString(" AND ") { part -> "channel.name LIKE '%$part%'" }
        }
        // Search terms matched against the channel members
        val contactTerms = searchInput.split(" ")
            .asSequence()
            .map { it.trim().replace("'", "''") }
            .filter { it.isNotEmpty() }
            .toList()
        // The same terms are tested against a member's display name, and all of them must match
        // the same member: "ann lee" matches a member named Ann Lee but not two members named Ann
        // and Lee.
        val contactCondition = if (contactTerms.isNotEmpty()) {
            contactTerms.joinToString(" AND ") { part -> "contact.displayName LIKE '%$part%'" }
        } else {
            "1 = 1"
        }

        // The join picks one channel_contact row per channel: the user's own row for a GROUP
        // channel and the other participant's row for a SINGLE channel, so contact holds the
        // person the chat is with. WHERE keeps undeleted channels in which the user has an active,
        // undeleted membership. Of those, it keeps channels whose name matches every term, or that
        // have a member other than the user (active and undeleted, or any member of a SINGLE
        // channel) matching every term. Pinned channels sort first, because SQLite puts NULL pins
        // last in DESC order, then the newest update.
        val query = SimpleSQLiteQuery(
            "SELECT channel.id AS channel_id,channel.type AS channel_type,channel.name AS channel_name,channel.updated AS channel_updated,channel.updatedId AS channel_updatedId,channel.message AS channel_message,channel.admins AS channel_admins,channel.deleted AS channel_deleted, channel.muted AS channel_muted, " +
                "message.id AS message_id, message.serverId AS message_serverId, message.channelId AS message_channelId, message.message AS message_message, message.notificationType AS message_notificationType, message.notificationArg1 AS message_notificationArg1, message.notificationArg2 AS message_notificationArg2, message.created AS message_created, message.contact AS message_contact, message.updatedId AS message_updatedId, message.syncingState AS message_syncingState, message.hasAttachments AS message_hasAttachments, message.deleted AS message_deleted, " +
                "contact.id AS contact_id, contact.updatedId AS contact_updatedId, contact.firstName AS contact_firstName, contact.lastName AS contact_lastName, contact.displayName AS contact_displayName, contact.active AS contact_active, contact.follow AS contact_follow, contact.email AS contact_email, contact.status AS contact_status, contact.company AS contact_company, contact.jobTitle AS contact_jobTitle, contact.department AS contact_department, contact.mobile AS contact_mobile, contact.phone AS contact_phone, contact.location AS contact_location, contact.website AS contact_website, contact.languages AS contact_languages, contact.homeTown AS contact_homeTown, contact.skype AS contact_skype, contact.xing AS contact_xing, contact.linkedin AS contact_linkedin, contact.twitter AS contact_twitter, contact.facebook AS contact_facebook, contact.office AS contact_office, contact.education AS contact_education, contact.interests AS contact_interests, contact.projects AS contact_projects, contact.expertise AS contact_expertise, contact.about AS contact_about, contact.displayNameInitials AS contact_displayNameInitials, contact.color AS contact_color, contact.avatar AS contact_avatar, contact.birthday AS contact_birthday, contact.externalWorkspaceMember AS contact_externalWorkspaceMember, contact.slug AS contact_slug, contact.interactions AS contact_interactions, contact.customProperties AS contact_customProperties, contact.cover AS contact_cover, contact.room AS contact_room, contact.haiiloPronouns AS contact_haiiloPronouns, contact.hasMessagingPermission AS contact_hasMessagingPermission , " +
                "unread_message_count.channelId AS unread_message_count_channelId, unread_message_count.contactId AS unread_message_count_contactId, unread_message_count.count AS unread_message_count_count , " +
                "message_contact.id AS message_contact_id, message_contact.updatedId AS message_contact_updatedId, message_contact.firstName AS message_contact_firstName, message_contact.lastName AS message_contact_lastName, message_contact.displayName AS message_contact_displayName, message_contact.active AS message_contact_active, message_contact.follow AS message_contact_follow, message_contact.email AS message_contact_email, message_contact.status AS message_contact_status, message_contact.company AS message_contact_company, message_contact.jobTitle AS message_contact_jobTitle, message_contact.department AS message_contact_department, message_contact.mobile AS message_contact_mobile, message_contact.phone AS message_contact_phone, message_contact.location AS message_contact_location, message_contact.website AS message_contact_website, message_contact.languages AS message_contact_languages, message_contact.homeTown AS message_contact_homeTown, message_contact.skype AS message_contact_skype, message_contact.xing AS message_contact_xing, message_contact.linkedin AS message_contact_linkedin, message_contact.twitter AS message_contact_twitter, message_contact.facebook AS message_contact_facebook, message_contact.office AS message_contact_office, message_contact.education AS message_contact_education, message_contact.interests AS message_contact_interests, message_contact.projects AS message_contact_projects, message_contact.expertise AS message_contact_expertise, message_contact.about AS message_contact_about, message_contact.displayNameInitials AS message_contact_displayNameInitials, message_contact.color AS message_contact_color, message_contact.avatar AS message_contact_avatar, message_contact.birthday AS message_contact_birthday, message_contact.externalWorkspaceMember AS message_contact_externalWorkspaceMember, message_contact.slug AS message_contact_slug, message_contact.interactions AS message_contact_interactions, message_contact.customProperties AS message_contact_customProperties, message_contact.cover AS message_contact_cover, message_contact.room AS message_contact_room, message_contact.haiiloPronouns AS message_contact_haiiloPronouns, message_contact.hasMessagingPermission AS message_contact_hasMessagingPermission , " +
                "channel_pin.channelId AS channel_pin_channelId, channel_pin.pinned AS channel_pin_pinned " +
                "FROM channel JOIN channel_contact ON (channel.id = channel_contact.channelId AND ((channel.type = 'GROUP' AND channel_contact.contactId = '$userId') OR (channel.type = 'SINGLE' AND channel_contact.contactId != '$userId'))) " +
                "LEFT JOIN message ON channel.message = message.id " +
                "LEFT JOIN unread_message_count ON unread_message_count.channelId = channel.id AND unread_message_count.contactId = '$userId' " +
                "LEFT JOIN contact ON channel_contact.contactId = contact.id " +
                "LEFT JOIN contact AS message_contact ON (message.contact = message_contact.id) " +
                "LEFT JOIN channel_pin ON (channel.id = channel_pin.channelId) " +
                "WHERE channel.deleted != 1 AND (SELECT COUNT(*) FROM channel_contact JOIN channel c ON (channel_contact.channelId = c.id) WHERE c.id = channel.id AND channel_contact.contactId = '$userId' AND channel_contact.active = 1 AND channel_contact.deleted = 0) > 0 " +
                "AND ($channelCondition OR EXISTS(SELECT contact.* FROM contact JOIN channel_contact ON (contact.id = channel_contact.contactId) JOIN channel AS c ON (channel_contact.channelId = c.id) WHERE channel.id = c.id AND (channel_contact.active = 1 AND channel_contact.deleted = 0 OR channel.type = 'SINGLE') AND contact.id != '$userId' AND $contactCondition)) " +
                "ORDER BY channel_pin.pinned DESC, channel.updated DESC"
        )

        // Columns come back with table-prefixed aliases, contact joined a second time as
        // message_contact for the last message's sender, and each row passes through
        // toChannelListItem.
        val dataSourceFactory = ChannelDataSourceFactory(2, channelDao, query).map { it.toChannelListItem() }
        // Loads PAGE_SIZE rows per page and runs page loads on dbExecutor rather than the main
        // thread.
        val pagedLiveData = LivePagedListBuilder(dataSourceFactory, PAGE_SIZE)
            .setFetchExecutor(dbExecutor)
            .build()
        channelSource = pagedLiveData
        // Every PagedList the new source emits becomes the mediator's value, which isEmpty maps.
        channelsMediator.addSource(pagedLiveData) { channelsMediator.value = it }
    }

    fun setSearchInput(input: String) {
        // Identical text returns early, so repeated input does not rebuild the query and restart
        // paging.
        if (searchInput == input) {
            return
        }
        searchInput = input
        refreshChannels()
    }
}
