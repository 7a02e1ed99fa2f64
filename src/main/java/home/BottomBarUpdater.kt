package home

import android.view.View
import androidx.lifecycle.Observer
import app.comments.SwitchMapper
import com.quaranix.messenger.android.feature.home.HomeActivity

/**
 * Applies one of HomeActivity's view model values to the bottom bar. Kinds 0, 1, 4, 5, 6, 7: a
 * tab's visibility (feeds, channels, search, contacts, more, home); 2: the whole bar; 8: expired
 * credentials badge the more tab; 9: the signed-in user's permissions show or hide the channels
 * and contacts tabs; 10: the number of unread chats badges the channels tab.
 */
class BottomBarUpdater(private val activity: HomeActivity, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val bar = activity.binding.bottomNavigationView
        when (kind) {
            0 -> setTabVisible(TabType.FEEDS, value == true)
            1 -> setTabVisible(TabType.CHANNELS, value == true)
            2 -> bar.visibility = if (value == false) View.GONE else View.VISIBLE
            4 -> setTabVisible(TabType.GLOBAL_SEARCH, value == true)
            5 -> setTabVisible(TabType.CONTACTS, value == true)
            6 -> setTabVisible(TabType.MORE, value == true)
            7 -> {
                setTabVisible(TabType.HOME, value == true)
                activity.refreshIfEnabled()
            }
            8 -> activity.updateTabBadge(TabType.MORE, value == true)
            9 -> {
                val permissions = (value as Set<*>?).orEmpty()
                if (permissions.isNotEmpty()) {
                    setTabVisible(TabType.CHANNELS, SwitchMapper(14).invoke(permissions) as Boolean)
                    setTabVisible(TabType.CONTACTS, SwitchMapper(15).invoke(permissions) as Boolean)
                }
            }
            10 -> activity.updateTabBadge(TabType.CHANNELS, ((value as Int?) ?: 0) > 0)
        }
    }

    /** Only tabs that were set up have a menu item. */
    private fun setTabVisible(type: TabType, visible: Boolean) {
        activity.binding.bottomNavigationView.menu.findItem(type.index)?.isVisible = visible
    }
}
