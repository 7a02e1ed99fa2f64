package app.timeline.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.PollDataResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemResponse
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The timeline list (the user's own, or of the page, community or user `senderId`): pages of
 * [PAGE_SIZE] items from the server, the next page loaded while one is not already loading and the
 * last answer said more follow.
 */
class TimelineViewModel @Inject constructor(val api: CoyoApiInterface, savedState: SavedStateHandle) : ViewModel() {

    /** Whose timeline this is; null for the user's own. */
    val senderId: String? = savedState.get<String>("senderId")?.ifEmpty { null }

    /** The stored contacts (the people items mention). */
    val contactRepository: repository.ContactRepository get() = app.di.AppGraph.get(repository.ContactRepository::class.java)

    /** The last stored item whose mentions or details were resolved. */
    val updatedItem = MutableLiveData<app.session.TimelineUiItem>()

    val scope: CoroutineScope get() = viewModelScope

    private val _items = MutableLiveData<List<TimelineItemResponse>>(emptyList())
    val items: LiveData<List<TimelineItemResponse>> = _items

    val isLoading = MutableLiveData(false)
    val hasMore = MutableLiveData(true)
    val error = MutableLiveData<Throwable?>()

    /** The like state of the item reported last (from the timeline's web socket). */
    val reportedLike = MutableLiveData<LikeCountResponse?>()

    /** The results of the poll updated last (from the timeline's web socket). */
    val pollResults = MutableLiveData<PollDataResponse?>()

    private var nextPage = 0

    /** Raised by [refresh]; a load started under an older value discards its answer. */
    private var generation = 0

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    /** Loads the first page again, replacing the list. */
    fun refresh() {
        generation++
        nextPage = 0
        hasMore.value = true
        isLoading.value = false
        launch { loadMore() }
    }

    /** Loads the next page and appends it; nothing while a page is loading or none follows. */
    suspend fun loadMore() {
        if (isLoading.value == true || hasMore.value == false) return
        isLoading.value = true
        val page = nextPage
        val gen = generation
        try {
            val response = api.getTimelineItems(if (senderId == null) TYPE_PERSONAL else TYPE_SENDER, senderId, page, PAGE_SIZE)
            if (gen != generation) return
            val body = response.body()
            if (response.isSuccessful && body != null) {
                val current = if (page == 0) emptyList() else _items.value.orEmpty()
                _items.value = current + body.content.filter { item -> current.none { it.id == item.id } }
                nextPage = page + 1
                hasMore.value = !body.last
                error.value = null
            } else {
                error.value = IllegalStateException("Timeline page $page: HTTP ${response.code()}")
            }
        } catch (e: Exception) {
            Timber.w(e, "Timeline page %d could not be loaded", page)
            if (gen == generation) error.value = e
        } finally {
            if (gen == generation) isLoading.value = false
        }
    }

    suspend fun reportItemLike(content: LikeCountResponse) {
        reportedLike.value = content
    }

    suspend fun updatePollResults(content: PollDataResponse) {
        pollResults.value = content
    }

    companion object {
        const val PAGE_SIZE = 20
        const val TYPE_PERSONAL = "personal"
        const val TYPE_SENDER = "sender"
    }
}
