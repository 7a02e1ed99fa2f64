/*
 * Drives the communities screens under Robolectric against the StandIn server: the list activity
 * with its MEMBER, ALL and INVITATIONS tabs, the details screen, and the group chat it opens. Each
 * test signs in through the package's signedIn helper and starts the list with the intent from
 * fromMoreTab. It then taps views and waits on either the UI or the server store. The private list
 * and rows helpers find the CommunitiesFragment for a tab by its localType argument, and only once
 * its view exists, so a fragment without a view reads as no rows.
 */
package com.quaranix.messenger.android.people

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import com.quaranix.messenger.android.feature.communities.CommunitiesListActivity
import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity
import com.quaranix.messenger.android.network.StandIn
import communities.CommunitiesFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommunitiesTest {

    @Test
    fun theAllTabListsTheServersCommunitiesAndJoiningOneOpensIt() {
        signedIn("carol")
        val activity = Robolectric.buildActivity(CommunitiesListActivity::class.java, fromMoreTab(R.id.menu_navigations_communities)).setup().get()

        val tabs = activity.requireViewById<TabLayout>(R.id.tab_layout)
        // The tab order is fixed and index 1 is ALL, which is why getTabAt(1) is selected next.
        assertEquals(listOf("MEMBER", "ALL", "INVITATIONS"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.select()
        waitFor("the communities of the ALL tab") { rows(activity, "ALL").isNotEmpty() }
        // Carol sees exactly one community in ALL, Runners, and its membership button is the one
        // tapped next.
        assertEquals(listOf("Runners"), rows(activity, "ALL").map { it.requireViewById<TextView>(R.id.community_name).text.toString() })

        rows(activity, "ALL").single().requireViewById<Button>(R.id.community_membership_button).performClick()
        // Memberships are stored under the key "<userId>:<communityId>".
        waitFor("the membership") { StandIn.server.store().get("memberships", "u-carol:c-runners") != null }
        // Joining is expected to start the details screen by itself; the test waits for that
        // started activity instead of tapping the row.
        waitFor("the community to open") { shadowOf(activity).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(CommunityDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals("c-runners", opened.getStringExtra("communityId"))
    }

    @Test
    fun aCommunityIsFollowedItsChatOpenedAndLeftEvenWhenTheScreenCloses() {
        signedIn("bob")
        // Carol's membership is set up through the API here and removed again at the end of this
        // test.
        runBlocking { StandIn.api("carol").joinCommunity("c-runners") }
        runBlocking { StandIn.api("bob").joinCommunity("c-runners") }
        val list = Robolectric.buildActivity(CommunitiesListActivity::class.java, fromMoreTab(R.id.menu_navigations_communities)).setup().get()
        waitFor("bob's communities") { rows(list, "MEMBER").isNotEmpty() }
        // Tapping Bob's MEMBER row starts CommunityDetailsActivity; its intent is kept and reused
        // to open the details a second time.
        rows(list, "MEMBER").single().performClick()
        val intent = shadowOf(list).nextStartedActivity
        val controller = Robolectric.buildActivity(CommunityDetailsActivity::class.java, intent).setup()
        val activity = controller.get()
        waitFor("the community") { activity.requireViewById<TextView>(R.id.community_details_name).text == "Runners" }
        // the community's feed: its apps as tabs
        val tabs = activity.requireViewById<TabLayout>(R.id.home_feeds_tabs)
        // Two tabs are expected, one per community app; waiting on the count keeps the titles from
        // being read before the apps load.
        waitFor("the community's feed") { tabs.tabCount == 2 }
        assertEquals(listOf("Timeline", "Blog"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(android.view.View.VISIBLE, tabs.visibility)

        activity.requireViewById<Button>(R.id.community_details_follow).performClick()
        waitFor("the follow") { StandIn.server.store().get("subscriptions", "u-bob:c-runners") != null }
        // The follow must reach both the server store and the local copy held by
        // CommunitiesRepository, so each is awaited separately.
        waitFor("the stored follow") { runBlocking { app.di.AppGraph.get(communities.CommunitiesRepository::class.java).community("c-runners")?.subscribed } == true }

        activity.requireViewById<Button>(R.id.community_details_open_chat).performClick()
        val chatIntent = shadowOf(activity).nextStartedActivity
        // Opening the chat finishes the details screen, so the later details screen has to be
        // built afresh from the saved intent.
        assertTrue(activity.isFinishing)
        com.quaranix.messenger.android.chat.ChatFixture.seedTeam() // the app's sync brings the community's chat
        val chat = Robolectric.buildActivity(GroupChannelActivity::class.java, chatIntent).setup().get()
        waitFor("the community's chat") { chat.binding.channelName.text.toString() == "Runners" }
        assertTrue(!chat.isFinishing)

        // A new controller built from the same intent gives a second details screen after the
        // first one has closed.
        val again = Robolectric.buildActivity(CommunityDetailsActivity::class.java, intent).setup()
        val leave = again.get().requireViewById<Button>(R.id.community_details_membership)
        waitFor("the leave button") { leave.text == "Leave" }
        leave.performClick()
        // The activity is destroyed right after the tap, so the leave request has to finish on the
        // server even though its screen is gone.
        again.pause().stop().destroy()
        waitFor("the membership to end") { StandIn.server.store().get("memberships", "u-bob:c-runners") == null }
        // Removes Carol's membership from the start of this test so the shared store no longer
        // holds it.
        runBlocking { StandIn.api("carol").leaveCommunity("c-runners") }
    }

    @Test
    fun reachingTheEndOfTheListLoadsTheNextPageFromTheServer() {
        signedIn("carol")
        val store = StandIn.server.store()
        // 24 extra communities, c-page10 through c-page33.
        val added = (10..33).map { "c-page$it" }
        added.forEach { store.put("communities", mutableMapOf<String, Any>("id" to it, "displayName" to "Group $it", "slug" to it, "archived" to false)) }
        try {
            val intent = fromMoreTab(R.id.menu_navigations_communities).putExtra("showAllList", true)
            val activity = Robolectric.buildActivity(CommunitiesListActivity::class.java, intent).setup().get()
            // At least 20 rows make the first page; scrolling to index 19, the last row of that
            // page, is what should request the next one.
            waitFor("the first page") { list(activity)?.adapter?.itemCount ?: 0 >= 20 }
            list(activity)!!.scrollToPosition(19)
            // 25 rows means the 24 added communities plus Runners, the one community the ALL tab
            // showed before.
            waitFor("the second page") { list(activity)!!.adapter!!.itemCount == 25 }
        } finally {
            // finally removes the added communities even when a wait fails, because the server
            // store outlives the test.
            added.forEach { store.remove("communities", it) }
        }
    }

    /**
     * Looks only at the ALL tab and returns null while that fragment has no view, so the callers'
     * waits keep polling.
     */
    private fun list(activity: CommunitiesListActivity): RecyclerView? = activity.supportFragmentManager.fragments
        .filterIsInstance<CommunitiesFragment>()
        .firstOrNull { it.arguments?.getString("localType") == "ALL" && it.view != null }
        ?.requireView()?.requireViewById(R.id.list)

    private fun rows(activity: CommunitiesListActivity, localType: String): List<android.view.View> {
        val fragment = activity.supportFragmentManager.fragments
            .filterIsInstance<CommunitiesFragment>()
            .firstOrNull { it.arguments?.getString("localType") == localType && it.view != null } ?: return emptyList()
        val list = fragment.requireView().requireViewById<RecyclerView>(R.id.list)
        // Only the RecyclerView's current child views are returned, so rows that are not laid out
        // yet do not count.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
}
