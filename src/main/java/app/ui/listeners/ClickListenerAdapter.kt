package app.ui.listeners

import android.view.View
import app.channel.ChannelActivity
import app.channel.Collapsed
import app.channel.Expanded
import com.quaranix.messenger.android.feature.channel.ExpandableImageButtonLayout

/**
 * A click routed by kind: 8 the chat's title (opens the channel's details), 9 the attach toggle
 * (unfolds or folds the buttons), 10-12 an attach action.
 */
class ClickListenerAdapter(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            8 -> (target as ChannelActivity).initializeLayout()
            9 -> {
                val layout = target as ExpandableImageButtonLayout
                layout.animateToState(if (layout.state == Expanded) Collapsed else Expanded)
            }
            else -> @Suppress("UNCHECKED_CAST") (target as () -> Any?)()
        }
    }
}
