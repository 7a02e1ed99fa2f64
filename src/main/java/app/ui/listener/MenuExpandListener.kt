package app.ui.listener

import android.view.MenuItem
import contacts.home.HomeContactsFragment

/** The search item of a list's menu. Kind 2 (contacts tab): closing the search lists all contacts again. */
class MenuExpandListener(val kind: Int, val fragment: HomeContactsFragment) : MenuItem.OnActionExpandListener {
    override fun onMenuItemActionExpand(item: MenuItem): Boolean = true

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        fragment.viewModel.search("")
        return true
    }
}
