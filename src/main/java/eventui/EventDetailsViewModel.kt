package eventui

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.S_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.model.EventEntity
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.events.EventDetailsActivity
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.EventStatus
import com.quaranix.messenger.android.io.model.send.EventStatusRequest
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import databinding.ActivityEventDetailsBinding
import eventmodel.EventItem
import events.EventDetailsFragment
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import util.MixpanelManager

/** The texts of one's answers to an event. */
class EventStatusFormatter(private val context: Context) {
    fun statusText(status: EventStatus?): String = when (status) {
        EventStatus.ATTENDING -> context.getString(R.string.event_status_attending)
        EventStatus.NOT_ATTENDING -> context.getString(R.string.event_status_not_attending)
        EventStatus.MAYBE_ATTENDING -> context.getString(R.string.event_status_maybe_attending)
        else -> context.getString(R.string.event_status_pending)
    }
}

/**
 * The event (extra `eventId`) of the details screen: [currentEvent] is the event with one's answer,
 * [eventDetail] the server's event handed to the participants' part; [setStatus] answers on the server.
 */
class EventDetailsViewModel @Inject constructor(
    private val api: CoyoApiInterface,
    private val database: CoyoMemoryDatabase,
    val analytics: MixpanelManager,
    context: Context,
    handle: SavedStateHandle,
) : ViewModel() {
    val eventId: String = handle.get<String>("eventId").orEmpty()
    val statusFormatter = EventStatusFormatter(context)

    /** The text of an answer button that can't be pressed: the answer already given. */
    val disabledButtonText: String = statusFormatter.statusText(EventStatus.NOT_ATTENDING)
    val selectedButtonText: String = statusFormatter.statusText(EventStatus.ATTENDING)

    val eventDetail = S_2<EventEntity>()
    val currentEvent = S_2<EventItem>()

    /** The server's event, stored in the memory database's `event` table. */
    suspend fun fetchEventDetails() {
        val json = runCatching { api.getEvent(eventId) }.onFailure { if (it is CancellationException) throw it }
            .getOrNull()?.takeIf { it.isSuccessful }?.body() ?: return
        val entity = EventEntity(
            eventId, json.toString(), json["status"]?.jsonPrimitive?.content, json["startDate"]?.jsonPrimitive?.longOrNull,
        )
        withContext(Dispatchers.IO) { database.eventDao().upsert(listOf(entity)) }
        eventDetail.postValue(entity)
        currentEvent.postValue(EventItem(entity))
    }

    /** Sends one's answer; the event is loaded again once the server took it. */
    suspend fun setStatus(status: EventStatus) {
        val response = runCatching { api.setEventStatus(eventId, EventStatusRequest(status)) }.getOrNull() ?: return
        if (response.isSuccessful) fetchEventDetails()
    }
}

/** The view model's store (1), factory (0) and creation extras (2) of an activity. */
typealias EventDetailsViewModelProducer = EventListViewModelProducer

/** The binding of [EventDetailsActivity]'s content view. */
class EventDetailsBindingInflater : (Activity) -> Any {
    override fun invoke(activity: Activity): Any =
        ActivityEventDetailsBinding.bind(activity.requireViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))

    companion object {
        @JvmField
        val INSTANCE = EventDetailsBindingInflater()
    }
}

/** Kind 0: the toolbar's back arrow closes the screen. */
class EventDetailsClickListener(val activity: EventDetailsActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) activity.finish()
    }
}

/** What takes a tap on an answer button of the event card (the details screen). */
interface EventStatusHandler

/** An answer button: attend, or decline (the decline button); a repeated answer is not sent again. */
class EventStatusClickListener(
    val primary: Boolean,
    val event: EventItem,
    val highlighted: Boolean,
    val handler: EventStatusHandler,
    val button: AppCompatButton,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = handler as EventDetailsActivity
        val status = if (button.id == R.id.declineButton) EventStatus.NOT_ATTENDING else EventStatus.ATTENDING
        if (status == event.status) return
        activity.viewModel.viewModelScope.launch { activity.viewModel.setStatus(status) }
    }
}

/** The participants' part of the screen: the event's details fragment in eventDetailLayout. */
class EventDetailsHolder(val activity: EventDetailsActivity) {
    fun bind(event: EventEntity) {
        val fragment = EventDetailsFragment().apply { arguments = bundleOf("event_details" to event) }
        activity.supportFragmentManager.beginTransaction().replace(R.id.eventDetailLayout, fragment).commit()
    }
}

/** Kind 0: the server's event goes to the participants' part; kind 1: the card shows the event and one's answer. */
class EventDetailsStateHandler(val activity: EventDetailsActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 0) {
            val holder = activity.eventDetailsHolder ?: EventDetailsHolder(activity).also { activity.eventDetailsHolder = it }
            holder.bind(value as EventEntity)
            return
        }
        val event = value as EventItem
        val binding = activity.binding
        binding.eventTitle.text = event.title
        activity.attending = event.status == EventStatus.ATTENDING
        for ((button, text) in listOf(binding.attendButton to R.string.event_attend, binding.declineButton to R.string.event_decline)) {
            button.isEnabled = true
            button.text = activity.getString(text)
        }
        activity.bindStatusButton(binding.attendButton, activity.attending, activity.attending, event)
        activity.bindStatusButton(binding.declineButton, event.status == EventStatus.NOT_ATTENDING, false, event)
    }
}

class FetchEventDetailsBlock(val viewModel: EventDetailsViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchEventDetails()
}
