/*
 * Lets callers that hand over a Composer run the app's composables: State holders are unwrapped to
 * plain values and the content runs through ComposeHelpers.call.
 */
package compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.quaranix.messenger.android.io.persistence.data.Event
import composeutil.ComposeHelpers
import events.EventDetailsContent

/** The app's Compose views as compiled code calls them. */
object ComposeViews {
    /**
     * Turns a whole number into a scaled-pixel TextUnit, so 14 gives 14.sp.
     */
    fun sp(value: Int): TextUnit = value.sp

    /** The event details screen (events.EventDetailsContent). */
    fun eventDetailsScreen(
        event: Event, onBack: () -> Unit, loading: State<Boolean>, onAttend: () -> Unit, onDecline: () -> Unit,
        allowed: Boolean, participants: State<List<Any>>, invitees: State<List<Any>>,
        onParticipant: (Any?) -> Unit, onStatus: (Any?) -> Unit, composer: Composer, changed: Int,
    ) = ComposeHelpers.call(composer) {
        // loading, participants and invitees are read with .value at the moment the content runs;
        // the changed flags are not passed on, because ComposeHelpers.call always passes 0.
        EventDetailsContent(event, onBack, loading.value, onAttend, onDecline, allowed, participants.value, invitees.value, onParticipant, onStatus)
    }
}
