/*
 * Holds one page's state for the detail screen. At creation it fetches whether the user is
 * subscribed and then the page itself. updateSubscription and updateMutePage call the repository
 * and change subscribed or muted only after the call succeeds. Work runs in its own scope on
 * Dispatchers.Main with a SupervisorJob, so one failing call does not cancel the others, and every
 * exception is posted to error.
 */
package pagesubscriptiondetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.quaranix.messenger.android.io.model.receive.PageItemResponse
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import pages.PagesRepository
import util.MixpanelManager
import kotlin.coroutines.CoroutineContext

/**
 * One page (intent extra [EXTRA_PAGE_ID]) with the user's subscription to it: subscribe, mute,
 * and the time spent on it.
 */
class PageSubscriptionDetailViewModel @Inject constructor(
    val repository: PagesRepository,
    val mixpanelManager: MixpanelManager,
    val settingsRepository: TrackingSettings,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), CoroutineScope {

    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    val pageId: String = savedStateHandle[EXTRA_PAGE_ID] ?: ""

    val pageLiveData = MutableLiveData<PageItemResponse>()

    /** What the user asked to change; the screen applies it through updateSubscription/updateMutePage. */
    val statusLiveData = MutableLiveData<PageStatusContext>()

    /**
     * Has no value until the first fetch returns, so observers see nothing before then.
     */
    val subscribed = MutableLiveData<Boolean>()
    val muted = MutableLiveData(false)
    val error = MutableLiveData<Throwable>()

    init {
        launch {
            try {
                // Set before the page is fetched; if this call throws, the page is not fetched at
                // all.
                subscribed.value = repository.isSubscribed(pageId)
                // A null page leaves pageLiveData unset.
                repository.page(pageId)?.let { pageLiveData.value = it }
            } catch (e: Exception) {
                // Assigned directly because this scope runs on the main dispatcher.
                error.value = e
            }
        }
    }

    fun trackPageDetailView(page: PageItemResponse) {
        mixpanelManager.track("Page Detail View", mapOf("pageId" to page.id))
    }

    fun updateSubscription(subscribe: Boolean) {
        launch {
            try {
                repository.subscribe(pageId, subscribe)
                // Changed only after the server accepts; if the call fails, subscribed keeps its
                // old value and error is set instead.
                subscribed.value = subscribe
            } catch (e: Exception) {
                error.value = e
            }
        }
    }

    fun updateMutePage(mute: Boolean) {
        launch {
            try {
                repository.mute(pageId, mute)
                // The mute state comes only from this success path; its starting value is false.
                muted.value = mute
            } catch (e: Exception) {
                error.value = e
            }
        }
    }

    /**
     * Not launched here, so it runs in the caller's coroutine, and the caller must be on the main
     * thread for error.value to be set.
     */
    suspend fun trackViewDuration(start: Long, end: Long) {
        try {
            repository.trackViewDuration(pageId, start, end)
        } catch (e: Exception) {
            error.value = e
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the work launched by this view model's own scope when the view model is cleared.
        job.cancel()
    }

    companion object {
        const val EXTRA_PAGE_ID = "pageId"
    }
}
