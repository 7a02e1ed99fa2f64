package shared

import androidx.lifecycle.viewModelScope
import com.quaranix.messenger.android.io.model.EventStatus
import com.quaranix.messenger.android.io.persistence.data.Event
import events.EventDetailsFragment
import kotlinx.coroutines.launch

/** An action over two captured values; kind 25: the picked status of an event is set. */
class PairAction(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 25 && value is EventStatus) {
            val fragment = first as EventDetailsFragment
            fragment.viewModel.viewModelScope.launch { fragment.viewModel.setStatus(second as Event, value) }
        }
    }
}
