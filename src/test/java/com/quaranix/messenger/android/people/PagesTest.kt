package com.quaranix.messenger.android.people

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.pagesubscription.PageSubscriptionActivity
import com.quaranix.messenger.android.feature.pagesubscriptiondetail.PageSubscriptionDetailActivity
import com.quaranix.messenger.android.network.StandIn
import com.google.android.material.tabs.TabLayout
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PagesTest {

    @Test
    fun thePagesScreenListsTheServersPagesUnderItsThreeTabs() {
        signedIn("alice")
        val activity = Robolectric.buildActivity(PageSubscriptionActivity::class.java).setup().get()

        val tabs = activity.requireViewById<TabLayout>(R.id.tabbed_pager_tabs)
        assertEquals(listOf("All", "Subscribed", "Unread"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        waitFor("the first tab's pages") { pageNames(activity).isNotEmpty() }
        assertEquals(listOf("Company News", "HR"), pageNames(activity))
    }

    @Test
    fun subscribedPagesComeFirstWhenAsked() {
        signedIn("alice")
        val intent = Intent(RuntimeEnvironment.getApplication(), PageSubscriptionActivity::class.java)
            .putExtra("show_all_pages_first", true)
        val activity = Robolectric.buildActivity(PageSubscriptionActivity::class.java, intent).setup().get()

        assertEquals(1, activity.requireViewById<ViewPager2>(R.id.tabbed_pager_pager).currentItem)
    }

    @Test
    fun aPageIsSubscribedAndMutedFromItsScreen() {
        signedIn("bob")
        val intent = Intent(RuntimeEnvironment.getApplication(), PageSubscriptionDetailActivity::class.java)
            .putExtra("pageId", "p-news")
        val controller = Robolectric.buildActivity(PageSubscriptionDetailActivity::class.java, intent).setup()
        val activity = controller.get()
        val subscribe = activity.requireViewById<Button>(R.id.page_subscribe_button)
        waitFor("the subscription state") { subscribe.text.isNotEmpty() }
        if (subscribe.text == "Unsubscribe") { // another test of this server subscribed bob already
            subscribe.performClick()
            waitFor("the unsubscription") { StandIn.server.store().get("subscriptions", "u-bob:p-news") == null }
            waitFor("the button to turn") { subscribe.text == "Subscribe" }
        }

        subscribe.performClick()
        waitFor("the subscription") { StandIn.server.store().get("subscriptions", "u-bob:p-news") != null }
        waitFor("the button to turn") { subscribe.text == "Unsubscribe" }

        activity.requireViewById<Button>(R.id.page_mute_button).performClick()
        waitFor("the mute") { StandIn.server.store().get("subscriptions", "u-bob:p-news")!!["muted"] == true }

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    private fun pageNames(activity: PageSubscriptionActivity): List<String> {
        val pager = activity.requireViewById<ViewPager2>(R.id.tabbed_pager_pager)
        val list = (pager.getChildAt(0) as RecyclerView).findViewById<RecyclerView>(R.id.page_list) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.page_name).text.toString() }
    }
}
