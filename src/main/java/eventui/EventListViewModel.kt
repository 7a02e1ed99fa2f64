package eventui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.model.EventEntity
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.EventStatus
import com.quaranix.messenger.android.io.model.send.EventStatusRequest
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import util.MixpanelManager

/** Where the events come from: the server and the memory database's `event` table. */
class EventRepository @Inject constructor(val api: CoyoApiInterface, val database: CoyoMemoryDatabase)

/**
 * The events list: its tabs page the stored events ([repository]); [updateStatus] sets the user's
 * attend status of an event on the server and stores the answer.
 */
class EventListViewModel @Inject constructor(
    val repository: EventRepository,
    val analytics: MixpanelManager,
) : ViewModel(), CoroutineScope {
    override val coroutineContext: CoroutineContext get() = viewModelScope.coroutineContext

    private val loading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = loading

    /** The status tabs the list offers. */
    val filters = MutableStateFlow(listOf(EventStatus.ALL, EventStatus.PENDING, EventStatus.ATTENDING))

    suspend fun loadFilter() {
        filters.value = listOf(EventStatus.ALL, EventStatus.PENDING, EventStatus.ATTENDING)
    }

    /** A first look at the server's events; the tabs' mediators load the pages. */
    suspend fun loadEvents() {
        loading.value = true
        try {
            runCatching { repository.api.getEvents(EventStatus.ALL.name, 0, 1) }
        } finally {
            loading.value = false
        }
    }

    suspend fun updateStatus(event: EventEntity, status: EventStatus) {
        val response = runCatching { repository.api.setEventStatus(event.id, EventStatusRequest(status)) }.getOrNull() ?: return
        if (response.isSuccessful) {
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { repository.database.eventDao().upsert(listOf(event.copy(status = status.name))) }
        }
    }
}

/** The view model's store (1), factory (0) and creation extras (2) of [activity]. */
class EventListViewModelProducer(val activity: ComponentActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}

class LoadFilterBlock(val viewModel: EventListViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadFilter()
}

class LoadEventsBlock(val viewModel: EventListViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadEvents()
}
