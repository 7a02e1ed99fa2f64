/*
 * Gives the pager one PageListFragment per PageFilter; position n gets the name of the n-th filter
 * as its ARG_FILTER argument.
 */
package pagesubscription

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import pages.PageFilter
import pages.PageListFragment
import pages.PagesViewModel

/**
 * The all, subscribed and unread page lists, in that order.
 */
class PageSubscriptionPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    /**
     * The tab count follows the enum, so adding a filter adds a tab.
     */
    override fun getItemCount(): Int = PageFilter.values().size

    override fun createFragment(position: Int): Fragment =
        PageListFragment().apply {
            // Passed by name; PagesViewModel turns it back into a PageFilter with valueOf.
            arguments = bundleOf(PagesViewModel.ARG_FILTER to PageFilter.values()[position].name)
        }
}
