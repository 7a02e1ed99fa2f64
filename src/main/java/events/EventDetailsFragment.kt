/*
 * Loads and shows one event's details, who takes part and one's own answer. The fragment's
 * ComposeView draws content built for it, and EventDetailsAction turns the back, attend and
 * decline taps into calls on the view model. EventDetailsViewModel fetches participants from the
 * server once per event id and splits them by status. A successful setStatus updates the shown
 * event and forces a fresh participant load. The Task classes each wrap one suspend call as a
 * function of a CoroutineScope.
 */
package events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.activity.hilt.ScreenContentLambda
import app.di.AppGraph
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.EventStatus
import com.quaranix.messenger.android.io.model.send.EventStatusRequest
import com.quaranix.messenger.android.io.persistence.data.Event
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.JsonObject
import prefs.SharedPrefsStorage

/** An event's details from the server: its participants and invitees, and one's own status. */
class EventDetailsViewModel @Inject constructor(
    private val api: CoyoApiInterface,
    val accessManager: AccessManager,
) : ViewModel() {
    /**
     * Also a guard: while a load runs, any further loadParticipants call returns at once instead
     * of starting a second request.
     */
    private val loading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = loading
    val event = MutableLiveData<Event>()
    /**
     * Both lists are exposed read-only and start empty. loadParticipants casts them back to
     * MutableLiveData to write them.
     */
    val participants: LiveData<List<Any>> = MutableLiveData(emptyList())
    val invitees: LiveData<List<Any>> = MutableLiveData(emptyList())

    /**
     * Only publishes the given item; no server call is made.
     */
    suspend fun loadDetails(item: Event) {
        event.value = item
    }

    /**
     * The id last loaded or being loaded. It is cleared on a failed load or a status change so
     * that the next call fetches again.
     */
    private var loadedFor: String? = null

    /** Participants are those attending; the others are invitees. Loaded once per event; a failed load is tried again at the next ask. */
    suspend fun loadParticipants(id: String) {
        // A repeat call for a loaded id is skipped. A call for another id made during a load is
        // dropped, not queued.
        if (loading.value || loadedFor == id) return
        // Set before the request, so a call for the same id made while this one runs is skipped
        // too.
        loadedFor = id
        loading.value = true
        try {
            // A thrown call and a missing body both end up as null.
            val all = runCatching { api.getEventParticipants(id).body() }.getOrNull()
            // Forgetting the id lets the next call retry; the finally block still clears loading.
            if (all == null) {
                loadedFor = null
                return
            }
            // Example: entries with status ATTENDING, NOT_ATTENDING and none. The first becomes a
            // participant and the other two invitees, because a missing field reads as an empty
            // string.
            val attending = all.filter { it.text("status") == EventStatus.ATTENDING.name }
            (participants as MutableLiveData).value = attending.map { Participant(it.text("userId"), it.text("displayName")) }
            (invitees as MutableLiveData).value = (all - attending.toSet()).map { Participant(it.text("userId"), it.text("displayName")) }
        } finally {
            // Runs on success, on the early return and on an exception, so the guard never stays
            // set.
            loading.value = false
        }
    }

    suspend fun setStatus(item: Event, status: EventStatus) {
        // Both a thrown call and a non-2xx response count as failure and leave the event
        // unchanged.
        val ok = runCatching { api.setEventStatus(item.id, EventStatusRequest(status)).isSuccessful }.getOrDefault(false)
        // On success the shown event takes the new status name, and the participant lists are
        // reloaded so they reflect the answer.
        if (ok) {
            event.value = item.copy(status = status.name)
            loadedFor = null
            loadParticipants(item.id)
        }
    }

    /**
     * A missing key or a value that is not a primitive reads as an empty string.
     */
    private fun JsonObject.text(key: String) = (get(key) as? kotlinx.serialization.json.JsonPrimitive)?.content.orEmpty()
}

/** A participant or invitee of an event: the user and the name shown. */
data class Participant(val userId: String, val name: String) {
    /**
     * The name is returned because EventDetailsContent renders participants through toString.
     */
    override fun toString() = name
}

/** Whether the signed-in user may answer invitations (a signed-in session). */
class AccessManager @Inject constructor(private val storage: SharedPrefsStorage) {
    /**
     * A stored token or a CSRF token is enough; both must be empty to deny.
     */
    fun isAllowed(): Boolean = storage.token().isNotEmpty() || storage.getCsrfToken().isNotEmpty()
}

/** An event's details (argument `event_details`) drawn by ScreenContentLambda kind 5. */
class EventDetailsFragment : Fragment() {
    /**
     * Scoped to this fragment and created through the factory from
     * AppGraph.viewModelFactory(null).
     */
    val viewModel: EventDetailsViewModel by viewModels { AppGraph.viewModelFactory(null) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            // Content is built once per created view and invoked with the current composer inside
            // setContent.
            val content = T0.c_2(true, 1032050600, ScreenContentLambda(this@EventDetailsFragment, 5))
            setContent { content(currentComposer, 0) }
        }
}

/** The fragment's actions: 0 closes the screen, 1 attends, 2 declines the event. */
class EventDetailsAction(val fragment: EventDetailsFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        val event = fragment.viewModel.event.value
        // Kind 0 goes back. Any other kind needs a loaded event, so with no event yet the tap does
        // nothing.
        when (kind) {
            0 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> if (event != null) {
                // Kind 1 attends; kind 2, or any higher kind, declines.
                val status = if (kind == 1) EventStatus.ATTENDING else EventStatus.NOT_ATTENDING
                // Launched in the view model's scope, so the request is tied to the view model
                // rather than to the view.
                fragment.viewModel.viewModelScope.launch { fragment.viewModel.setStatus(event, status) }
            }
        }
    }
}

class LoadEventDetailsTask(val event: Event, val viewModel: EventDetailsViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadDetails(event)
}

class LoadParticipantsTask(val viewModel: EventDetailsViewModel, val id: String, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadParticipants(id)
}

class UpdateEventStatusTask(
    val viewModel: eventui.EventListViewModel, val event: Event, val status: EventStatus, continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Targets the events list's view model, not this file's one.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.updateStatus(event, status)
}

/** The event's title, one's status buttons and the participants and invitees. */
@Composable
fun EventDetailsContent(
    event: Event, onBack: () -> Unit, loading: Boolean, onAttend: () -> Unit, onDecline: () -> Unit, allowed: Boolean,
    participants: List<Any>, invitees: List<Any>, onParticipant: (Any?) -> Unit, onStatus: (Any?) -> Unit,
) {
    Column(Modifier.padding(16.dp)) {
        Text(event.title)
        // Shows the raw status name, or nothing when the event has none.
        Text(event.status.orEmpty())
        if (loading) LinearProgressIndicator()
        // The answer buttons appear only when the access check allowed it.
        if (allowed) {
            Button(onClick = onAttend) { Text(EventStatus.ATTENDING.name) }
            Button(onClick = onDecline) { Text(EventStatus.NOT_ATTENDING.name) }
        }
        // Only participants react to taps; invitees are plain text.
        participants.forEach { p -> Text(p.toString(), Modifier.clickable { onParticipant(p) }) }
        invitees.forEach { p -> Text(p.toString()) }
    }
}
