/*
 * Observes a Boolean and shows or hides one bottom-bar menu item: kind 1 means the channels tab,
 * and any other kind means the more tab.
 */
package home

import androidx.lifecycle.Observer
import com.quaranix.messenger.android.databinding.ActivityHomeBinding
import com.quaranix.messenger.android.feature.home.HomeActivity

/** Shows or hides one tab (kind 1: channels) of the home bottom bar. */
class TabBarVisibilityUpdater(
    private val activity: HomeActivity,
    private val binding: ActivityHomeBinding,
    private val kind: Int,
) : Observer<Boolean?> {

    override fun onChanged(value: Boolean?) {
        val type = if (kind == 1) TabType.CHANNELS else TabType.MORE
        binding.bottomNavigationView.menu.findItem(type.index)?.isVisible = value == true
        // A null or false value hides the item; if that tab was the selected one, selection moves
        // to the first entry of activity.tabs.
        if (value != true && activity.binding.bottomNavigationView.selectedItemId == type.index) {
            activity.tabs.firstOrNull()?.let { binding.bottomNavigationView.selectedItemId = it.type.index }
        }
    }
}
