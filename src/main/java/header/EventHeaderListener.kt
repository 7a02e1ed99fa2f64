package header

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.quaranix.messenger.android.feature.events.EventDetailsActivity
import utils.setVisible

/** The event's card on its details screen (title, date, one's status buttons); [a] sets what a tap on it does. */
class EventCard(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    fun a(listener: EventHeaderListener) = setOnClickListener(listener)
}

/** Taps on the event card; kind 1: the details below it (participants) are shown or hidden. */
class EventHeaderListener(val activity: EventDetailsActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 1) {
            val details = activity.binding.eventDetailLayout
            details.setVisible(details.visibility != View.VISIBLE)
        }
    }
}
