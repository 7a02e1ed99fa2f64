/*
 * Holds the event details screen's views, found once by bind from an inflated root and passed to
 * the constructor as typed fields.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.quaranix.messenger.android.R
import header.EventCard

/** View binding of activity_event_details. */
class ActivityEventDetailsBinding(
    private val rootView: View,
    val toolbar: Toolbar,
    val eventCard: EventCard,
    val eventTitle: TextView,
    val attendButton: AppCompatButton,
    val declineButton: AppCompatButton,
    val eventDetailLayout: FrameLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * requireViewById throws IllegalArgumentException when an id is missing, so a layout
         * lacking any of these views fails here instead of giving a binding with nulls; it needs
         * API 28 or later.
         */
        @JvmStatic
        fun bind(view: View) = ActivityEventDetailsBinding(
            view,
            view.requireViewById(R.id.toolbar),
            view.requireViewById(R.id.eventCard),
            view.requireViewById(R.id.eventTitle),
            view.requireViewById(R.id.attendButton),
            view.requireViewById(R.id.declineButton),
            view.requireViewById(R.id.eventDetailLayout),
        )
    }
}
