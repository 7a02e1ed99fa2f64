package filter

import com.quaranix.messenger.android.io.model.EventStatus

/** A status tab of the events list. */
data class EventFilter(val status: EventStatus)
