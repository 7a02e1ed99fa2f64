package home

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import com.quaranix.messenger.android.feature.home.HomeActivity

/**
 * The bottom bar's listener: selecting a tab shows its fragment, selecting the shown tab again
 * tells its fragment.
 */
class NavigationListener(private val activity: HomeActivity) :
    NavigationBarView.OnItemSelectedListener, NavigationBarView.OnItemReselectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val fragment = activity.tabs.firstOrNull { it.type.index == item.itemId }?.fragment
            ?: return false
        activity.switchFragment(fragment)
        return true
    }

    override fun onNavigationItemReselected(item: MenuItem) {
        val fragment = activity.tabs.firstOrNull { it.type.index == item.itemId }?.fragment
        if (fragment != null && fragment.isAdded) {
            fragment.onReselected()
        }
    }
}
