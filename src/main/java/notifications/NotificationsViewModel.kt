/*
 * Backs the notifications screen with a Room-backed paged list, newest first, and LiveData for
 * loading flags, single notifications, toasts and translated labels. Each action launches a
 * coroutine that calls NotificationRepository, then writes results to the DAO or to one of these
 * LiveData fields, which the fragment observes. Coroutines started with launch run in the injected
 * context plus viewModelJob, so onCleared stops them together; openNews uses viewModelScope
 * instead.
 */
package notifications

import androidx.datastore.preferences.protobuf.j0
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.n0_2
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.room.RoomSQLiteQuery
import callbacks.NotificationsBoundaryCallback
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.io.model.receive.NotificationResponse
import com.quaranix.messenger.android.io.model.receive.NotificationStatusResponse
import common.NewsLinks
import common.ObservableValue
import contacts.ContactRepository
import dao.NotificationQueries
import dao.QueryDataSourceFactory
import data.InvalidationTimestamps
import data.NotificationRepository
import data.TranslationStrings
import data.TranslationsRepository
import flows.NewsCollector
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.data.model.EventItem
import news.NewsArticleFlow
import news.NewsRepository
import news.NotificationMapper
import prefs.SharedPrefsStorage
import utils.performBlocking
import viewmodel.BaseViewModel
import kotlin.coroutines.CoroutineContext

private const val PER_PAGE_COUNT = 10

class NotificationsViewModel(
    val notificationRepository: NotificationRepository,
    val sharedPrefsStorage: SharedPrefsStorage,
    val contactRepository: ContactRepository,
    private val coroutineCtx: CoroutineContext,
    val invalidationTracker: InvalidationTimestamps,
    val newsRepository: NewsRepository,
    val translationsRepository: TranslationsRepository,
) : BaseViewModel(translationsRepository), CoroutineScope {
    /**
     * Replaced in onCleared, and coroutineContext reads it on each access, so later launches use
     * the current job.
     */
    private var viewModelJob: CompletableJob = Job()
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx.plus(viewModelJob)
    override fun onCleared() {
        // Cancelling stops every coroutine launched on this scope; a fresh Job is installed so
        // later launches do not start on a cancelled one.
        viewModelJob.cancel()
        viewModelJob = Job()
    }

    private val notificationsData = MutableLiveData<EventItem>()
    /**
     * Same object as notificationsData, exposed under the name the fragment observes; loading does
     * the same for loadingData.
     */
    val notifications: MutableLiveData<EventItem> = notificationsData
    val loadingData = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = loadingData
    val toastEvent = ObservableValue<Boolean>()
    val isLoading = MutableLiveData(false)

    val pagedNotifications: LiveData<PagedList<EventItem>>

    init {
        val pagingConfigBuilder = PagedList.Config.Builder().apply {
            // With 10 per page, the prefetch distance is 10 / 5 = 2 items, and the first load asks
            // for 10 items.
            setPageSize(PER_PAGE_COUNT)
            setPrefetchDistance(PER_PAGE_COUNT / 5)
            setInitialLoadSizeHint(PER_PAGE_COUNT)
        }
        val pagingConfig = pagingConfigBuilder.build()
        // The query has no bound arguments, and descending created order puts the newest
        // notification at position 0.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM notification ORDER BY created DESC", 0)
        // Each row is mapped to the list item type before paging, and the boundary callback is
        // told when loaded items run out.
        val dataSourceFactory = QueryDataSourceFactory(8, notificationRepository.dao, query)
            .map(NotificationMapper(this, 18))
        pagedNotifications = LivePagedListBuilder(dataSourceFactory, pagingConfig)
            .setBoundaryCallback(NotificationsBoundaryCallback(this, 3))
            .build()
    }

    /**
     * Resolved once when the view model is built, so it reflects the translations available at
     * that moment.
     */
    val headerTitle: String = (translationsRepository as TranslationStrings).getString(R.string.notifications)
    val markAllReadLabel = translationLiveData(R.string.mark_all_as_read)
    val emptyStateText = translationLiveData(R.string.no_notifications)

    fun openNews(newsUrl: String, onNavigate: (String) -> Unit, onError: (Throwable) -> Unit) {
        // The ids parsed from the link feed NewsArticleFlow, whose work is moved to
        // Dispatchers.IO. Results go to NewsCollector, which holds the onNavigate and onError
        // callbacks.
        viewModelScope.launch {
            val article = NewsLinks.parse(newsUrl)
            com.bumptech.glide.c_2.N(
                flow(
                    NewsArticleFlow(
                        null,
                        newsRepository,
                        article.id,
                        false,
                        article.id,
                        article.senderId,
                        article.appId,
                        false,
                        false,
                    ),
                ).flowOn(Dispatchers.IO),
                io.ktor.client.plugins.sse.c_2(19),
            ).collect(
                NewsCollector(
                    onNavigate,
                    article,
                    onError,
                    this@NotificationsViewModel,
                    4,
                ),
            )
        }
    }

    // Fetches the notification again and stores it as read.
    fun loadNotification(notification: EventItem) {
        launch {
            // Stays null unless the fetch succeeds and its body converts to a notification; in
            // that case nothing is stored or published.
            var updated: EventItem? = null
            notificationRepository.fetchNotification(notification.id)?.let { response ->
                if (response.raw.isSuccessful) {
                    updated = (j0.q(response) as NotificationResponse?)?.toNotification()?.let {
                        it.copy(read = true)
                    }
                }
            }
            updated ?: return@launch
            // Stored in the DAO before being published, so both the paged list and the single-item
            // LiveData show it as read.
            notificationRepository.dao.insert(updated!!)
            notificationsData.value = updated!!
        }
    }

    fun syncNotifications() {
        launch {
            // The number read from the database becomes a page index by integer division: 25 gives
            // page 2, and 9 gives page 0.
            notificationRepository.loadPage((
                performBlocking(
                    notificationRepository.dao.database,
                    true,
                    false,
                    NotificationQueries(16),
                ) as Number
            ).toInt() / PER_PAGE_COUNT, false) {}
        }
    }

    fun loadNotifications() {
        launch {
            notificationRepository.refresh()
        }
    }

    fun markAllAsRead() {
        launch {
            // loading is true only for the duration of the markAllRead call.
            loadingData.value = true
            val response = notificationRepository.markAllRead()
            loadingData.value = false
            // The toast needs a successful response with a non-null body and a stored count below
            // 3, so it appears at most three times.
            if (response != null && response.raw.isSuccessful &&
                (j0.q(response) as NotificationStatusResponse?) != null &&
                sharedPrefsStorage.readAllNotificationToastCount < 3
            ) {
                val count = sharedPrefsStorage.readAllNotificationToastCount
                val preferences = sharedPrefsStorage.preferences
                // Example: a count of 2 is stored as 3 and the toast fires; on the next success, 3
                // fails the check above and no toast appears.
                preferences.getInteger("read_all_notification_toast_count", 0).set(count + 1)
                val updatedCount = sharedPrefsStorage.readAllNotificationToastCount
                preferences.getInteger("read_all_notification_toast_count", 0).set(updatedCount)
                toastEvent.value = true
            }
        }
    }

    fun backgroundJob() {
        launch {
            // isLoading is true only while page 0 is reloaded, the reload onResume starts once the
            // last update is over a minute old.
            isLoading.value = true
            notificationRepository.loadPage(0, true, n0_2(this@NotificationsViewModel, 6))
            isLoading.value = false
        }
    }
}
