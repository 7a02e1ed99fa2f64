/*
 * Covers the pages screen opened from home's more tab: its three tabs and page names, the extra
 * that starts on the second tab, subscribing and muting from a page's detail screen, and posting
 * through a page's timeline tab. The top-level helpers pagesFromHome, pageRows, pageNames and
 * openPage serve other tests as well. openPage turns a tap on a named row into the intent that tap
 * starts, so callers build the detail activity themselves.
 */
package com.quaranix.messenger.android.people

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.pagesubscription.PageSubscriptionActivity
import com.quaranix.messenger.android.feature.pagesubscriptiondetail.PageSubscriptionDetailActivity
import com.quaranix.messenger.android.network.StandIn
import com.quaranix.messenger.android.comments.rows
import com.quaranix.messenger.android.comments.text
import com.quaranix.messenger.android.feature.home.timeline.TimelineFragment
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
import com.quaranix.messenger.android.io.model.send.TimelineItemRequest
import com.quaranix.messenger.android.ui.openPageAppTab
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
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
        val activity = pagesFromHome()

        val tabs = activity.requireViewById<TabLayout>(R.id.tabbed_pager_tabs)
        assertEquals(listOf("All", "Subscribed", "Unread"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // pageNames stays empty until the first tab's page list is created and filled.
        waitFor("the first tab's pages") { pageNames(activity).isNotEmpty() }
        assertEquals(listOf("Company News", "HR"), pageNames(activity))
    }

    @Test
    fun subscribedPagesComeFirstWhenAsked() {
        signedIn("alice")
        val intent = fromMoreTab(R.id.menu_navigations_pages).putExtra("show_all_pages_first", true)
        val activity = Robolectric.buildActivity(PageSubscriptionActivity::class.java, intent).setup().get()

        // With show_all_pages_first set, the pager starts at index 1, the Subscribed tab.
        assertEquals(1, activity.requireViewById<ViewPager2>(R.id.tabbed_pager_pager).currentItem)
    }

    @Test
    fun aPageIsSubscribedAndMutedFromItsScreen() {
        signedIn("bob")
        val controller = Robolectric.buildActivity(PageSubscriptionDetailActivity::class.java, openPage("Company News")).setup()
        val activity = controller.get()
        val subscribe = activity.requireViewById<Button>(R.id.page_subscribe_button)
        waitFor("the subscription state") { subscribe.text.isNotEmpty() }
        // Bob may already be subscribed on this shared server, so he is unsubscribed first and the
        // subscribe click below always starts from the same state.
        if (subscribe.text == "Unsubscribe") { // another test of this server subscribed bob already
            subscribe.performClick()
            waitFor("the unsubscription") { StandIn.server.store().get("subscriptions", "u-bob:p-news") == null }
            waitFor("the button to turn") { subscribe.text == "Subscribe" }
        }

        subscribe.performClick()
        // Server subscriptions are keyed by user and page id joined with a colon.
        waitFor("the subscription") { StandIn.server.store().get("subscriptions", "u-bob:p-news") != null }
        waitFor("the button to turn") { subscribe.text == "Unsubscribe" }

        activity.requireViewById<Button>(R.id.page_mute_button).performClick()
        // The !! throws if the subscription was removed. The wait ends only when its muted field
        // is true.
        waitFor("the mute") { StandIn.server.store().get("subscriptions", "u-bob:p-news")!!["muted"] == true }

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPagesTimelineTabShowsThePagesPostsAndAPostWrittenThereGoesToThePage() {
        signedIn("bob")
        // Carol posts to p-news through the API before Bob opens the tab. runBlocking is needed
        // because the call suspends.
        runBlocking { StandIn.api("carol").createTimelineItem(TimelineItemRequest("u-carol", "p-news", "News of the week")) }
        val feeds = openPageAppTab("timeline", "Company News")
        // The fragment appears only after the tab loads, so timeline is assigned inside the wait.
        // shown() dereferences it with !!, and the && check guards that call until its view
        // exists.
        var timeline: TimelineFragment? = null
        fun shown() = rows(timeline!!.binding.recyclerView).map { it.text(R.id.timeline_item_text) }
        waitFor("the page's timeline") {
            timeline = feeds.childFragmentManager.fragments.filterIsInstance<TimelineFragment>().firstOrNull()
            timeline?.view != null && "News of the week" in shown()
        }
        assertFalse("Welcome aboard, Alice!" in shown()) // bob's own timeline holds it, the page's not

        // A tap on the header records the composer's intent, and the composer is then built from
        // that intent.
        timeline!!.binding.header.root.performClick()
        val opened = shadowOf(feeds.requireActivity()).nextStartedActivity
        val composer = Robolectric.buildActivity(CreateTimelineItemActivity::class.java, opened).setup().get()
        composer.findViewById<EditText>(R.id.create_item_text)!!.setText("Posted on the page")
        // Selecting the send item sends the post. The composer finishing marks that the send
        // completed.
        composer.onOptionsItemSelected(RoboMenuItem(R.id.send))
        waitFor("the post") { composer.isFinishing }
        // single() fails unless exactly one stored item has this text. Its recipientId p-news
        // shows the post went to the page.
        assertEquals("p-news", StandIn.server.store().where("timelineItems") { it["text"] == "Posted on the page" }.single()["recipientId"])
        // RESULT_OK for the composer's intent is handed to the hosting activity. The wait then
        // expects the new post at the top of the page's timeline.
        shadowOf(feeds.requireActivity()).receiveResult(opened, Activity.RESULT_OK, null)
        waitFor("the post on the page's timeline") { shown().firstOrNull() == "Posted on the page" }
    }

}

/** The pages screen, opened from home's "more" tab. */
fun pagesFromHome(): PageSubscriptionActivity =
    Robolectric.buildActivity(PageSubscriptionActivity::class.java, fromMoreTab(R.id.menu_navigations_pages)).setup().get()

/** The page rows of the pages screen's shown tab. */
private fun pageRows(activity: PageSubscriptionActivity): List<android.view.View> {
    // ViewPager2's child 0 is its inner RecyclerView. If page_list is not yet inside it, no rows
    // are returned.
    val pager = activity.requireViewById<ViewPager2>(R.id.tabbed_pager_pager)
    val list = (pager.getChildAt(0) as RecyclerView).findViewById<RecyclerView>(R.id.page_list) ?: return emptyList()
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/**
 * Names are read from the attached rows only, in on-screen order.
 */
private fun pageNames(activity: PageSubscriptionActivity) = pageRows(activity).map { it.requireViewById<TextView>(R.id.page_name).text.toString() }

/** The page screen of the page named [name], as a tap on it in the pages screen opens it. */
fun openPage(name: String): Intent {
    // Each call builds a fresh pages screen through home's more tab.
    val pages = pagesFromHome()
    // The row is clicked at the index of the first match, so with duplicate names the first row
    // wins.
    waitFor("the page $name") { name in pageNames(pages) }
    pageRows(pages)[pageNames(pages).indexOf(name)].performClick()
    // The recorded intent is returned without being started.
    return org.robolectric.Shadows.shadowOf(pages).nextStartedActivity
}
