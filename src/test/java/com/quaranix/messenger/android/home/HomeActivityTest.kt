/*
 * Drives HomeActivity, HomepageActivity and ReportItemActivity under Robolectric with alice signed
 * in. Shared preferences are written before each activity is built, so its first onCreate reads
 * them. Data comes from StandIn: tests put rows into StandIn.server's store or create posts
 * through StandIn.api, then wait with waitFor for the screen to catch up. After tab switches and
 * recreations the main looper is idled, so queued fragment work runs before the asserts.
 */
package com.quaranix.messenger.android.home

import android.os.Looper
import com.quaranix.messenger.android.people.signedIn
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.AppGraph
import com.quaranix.messenger.android.comments.waitFor
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.HomepageActivity
import com.quaranix.messenger.android.feature.home.channellist.ChannelListFragment
import com.quaranix.messenger.android.feature.home.timeline.TimelineFragment
import com.quaranix.messenger.android.feature.home.timeline.reportitem.ReportItemActivity
import com.quaranix.messenger.android.io.model.send.TimelineItemRequest
import com.quaranix.messenger.android.network.StandIn
import android.content.Intent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.SharedPrefsStorage

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    /**
     * A getter, not a stored value, so each use fetches SharedPrefsStorage from AppGraph at the
     * time of the call.
     */
    private val storage get() = AppGraph.get(SharedPrefsStorage::class.java)

    @Before
    fun signIn() {
        // Runs before every test, so each activity below starts with alice signed in.
        signedIn("alice")
    }

    /**
     * Must run before the activity is built. apply() updates the in-memory preferences at once, so
     * the activity sees the values even though the disk write is asynchronous. The selected tab is
     * always TIMELINE, and the permission set replaces any stored one; an empty vararg stores an
     * empty set.
     */
    private fun setFlags(engage: Boolean, vararg permissions: String) {
        storage.sharedPreferences.edit()
            .putBoolean("engage_app", engage)
            .putString("selected_tab", "TIMELINE")
            .putStringSet("global_permissions", permissions.toSet())
            .apply()
    }

    /**
     * Returns item ids in menu order, so a test checks both which tabs exist and where each one
     * sits.
     */
    private fun menuIds(home: HomeActivity): List<Int> {
        val menu = home.binding.bottomNavigationView.menu
        return (0 until menu.size()).map { menu.getItem(it).itemId }
    }

    @Test
    fun engageHomeShowsTheTimelineWithTheServersPostsAndSwitchesTabs() {
        setFlags(true, "USE_MESSAGING", "ACCESS_COLLEAGUE_LIST", "CREATE_TIMELINE_ITEM")
        // The post is created before the activity starts, so the timeline's first load already
        // holds it.
        runBlocking { StandIn.api("alice").createTimelineItem(TimelineItemRequest("u-alice", "u-alice", "Hello from the stand-in")) }

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // timeline first (stored tab), then home, channels, contacts, more; no search in the engage app
        assertEquals(listOf(105, 106, 101, 103, 104), menuIds(home))
        val timeline = home.activeFragment as TimelineFragment
        val list = timeline.binding.recyclerView
        // The timeline loads asynchronously; waitFor polls until the adapter reports at least one
        // item.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Without a measure and layout pass the RecyclerView has bound no view holders, and
        // findViewHolderForAdapterPosition(0) would return null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Hello from the stand-in", first.findViewById<TextView>(com.quaranix.messenger.android.R.id.timeline_item_text)!!.text.toString())
        assertEquals(android.view.View.VISIBLE, timeline.binding.header.root.visibility)

        home.binding.bottomNavigationView.selectedItemId = 101
        // Selecting a tab queues the fragment transaction on the main looper; idling runs it
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.activeFragment is ChannelListFragment)
        assertTrue(home.activeFragment.isVisible)
        // The timeline is hidden, not removed, so switching tabs keeps its fragment alive.
        assertTrue(timeline.isHidden)
    }

    @Test
    fun tabsFollowThePermissionsAndTheTabIsKeptOnRecreation() {
        // Only ACCESS_COLLEAGUE_LIST is granted and engage is off, so the tab set checked next is
        // the reduced messenger layout.
        setFlags(false, "ACCESS_COLLEAGUE_LIST")
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // messenger app: feeds, search, contacts, more; no channels without USE_MESSAGING
        assertEquals(listOf(100, 102, 103, 104), menuIds(controller.get()))

        controller.get().binding.bottomNavigationView.selectedItemId = 103
        shadowOf(Looper.getMainLooper()).idle()
        // recreate() tears down and rebuilds the activity as on a configuration change, and the
        // idle lets the restored fragment attach. Tab 103 and its fragment tagged
        // tag_contacts_fragment are expected to survive.
        val recreated = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(103, recreated.binding.bottomNavigationView.selectedItemId)
        assertEquals("tag_contacts_fragment", recreated.activeFragment.tag)
    }

    @Test
    fun theFeedsTabOfOneHomepageTakesItsTitleOnceTheTabsHaveLoaded() {
        // Written before the activity is built, as in setFlags, but only timeline_enabled changes
        // here.
        storage.sharedPreferences.edit().putBoolean("timeline_enabled", false).apply()
        val store = StandIn.server.store()
        // Every homepage except hp-main is removed, so exactly one homepage remains for the feeds
        // tab to take its title from.
        val others = store.all("homepages").filter { it["id"] != "hp-main" }
        others.forEach { store.remove("homepages", it["id"] as String) }
        // The finally puts the removed homepages back even when waitFor fails, so the store is
        // left as it was found.
        try {
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            home.binding.bottomNavigationView.selectedItemId = 100
            // The title arrives only after the homepage tabs load, so the test polls instead of
            // asserting right after the switch.
            waitFor { home.toolbarBinding.title.text.toString() == "Intranet Home" }
        } finally {
            others.forEach { store.put("homepages", it) }
        }
    }

    @Test
    fun homepageOpenedByIdShowsItsTitleAndOneFragment() {
        // The homepage row exists before the activity starts, so its load finds hp-1 and its
        // displayName.
        StandIn.server.store().put("homepages", mutableMapOf<String, Any>("id" to "hp-1", "displayName" to "Intranet start"))
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), HomepageActivity::class.java)
            .putExtra("homepageId", "hp-1")
        val controller = Robolectric.buildActivity(HomepageActivity::class.java, intent).setup()
        val page = controller.get()
        // homepageFragment is set asynchronously and stays null until then.
        waitFor { page.homepageFragment != null }
        assertEquals("Intranet start", page.supportActionBar?.title)
        assertEquals("hp-1", page.homepageFragment!!.homepageId)
        // recreation keeps the one restored fragment
        val again = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Counting by FRAGMENT_TAG catches a second fragment added on top of the restored one;
        // exactly 1 is expected.
        assertEquals(1, again.supportFragmentManager.fragments.count { it.tag == HomepageActivity.FRAGMENT_TAG })
    }

    @Test
    fun reportItemSendsTheReasonToTheServer() {
        // body()!! throws if the create call returned no body, so the report below always targets
        // a real post id.
        val post = runBlocking { StandIn.api("alice").createTimelineItem(TimelineItemRequest("u-alice", "u-alice", "Spam?")).body()!! }
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), ReportItemActivity::class.java)
            .putExtra("timelineItemId", post.id)
        val screen = Robolectric.buildActivity(ReportItemActivity::class.java, intent).setup().get()
        // The send button stays disabled until a reason is typed.
        assertTrue(!screen.binding.sendButton.isEnabled)
        screen.binding.reason.setText("Off topic")
        screen.binding.sendButton.performClick()
        // The test waits for the screen to finish before reading the store.
        waitFor { screen.isFinishing }
        val reports = StandIn.server.store().where("reports") { it["targetId"] == post.id }
        // single() fails on zero or several reports, so exactly one report for the post must carry
        // this reason.
        assertEquals("Off topic", reports.single()["reason"])
        // Sending must not start another activity.
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
