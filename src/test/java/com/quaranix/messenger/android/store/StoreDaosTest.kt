/*
 * Checks data the app keeps from server answers: a page's apps, shown as tabs of the feed
 * fragment, and a channel's members as written by the contact sync. Server records are changed in
 * place between app runs, and try/finally puts them back. Members are read back with plain SQL
 * through Room's connection, so the test sees the raw deleted flag.
 */
package com.quaranix.messenger.android.store

import android.os.Bundle
import androidx.room.util.performBlocking
import app.di.AppGraph
import app.feed.domain.FeedType
import com.google.android.material.tabs.TabLayout
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.home.news.InsertionAdapter
import com.quaranix.messenger.android.feature.home.notifications.NotificationsActivity
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.network.StandIn
import com.quaranix.messenger.android.people.offMain
import com.quaranix.messenger.android.people.signedIn
import com.quaranix.messenger.android.people.syncContacts
import com.quaranix.messenger.android.people.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreDaosTest {

    /** Opens a page's feed (its apps as tabs) in the app's feeds container and returns the tab names. */
    private fun pageFeedTabs(senderId: String): List<String> {
        // Each call makes a new activity and fragment. commitNow attaches the fragment at once so
        // requireView works on the next line, and the tabs are read only after at least one
        // appears.
        val activity = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        val feed = InsertionAdapter().apply {
            arguments = Bundle().apply {
                putSerializable("feedType", FeedType.PAGE_INFO)
                putString("senderId", senderId)
            }
        }
        activity.supportFragmentManager.beginTransaction().add(R.id.container, feed, "page-feed").commitNow()
        val tabs = feed.requireView().findViewById<TabLayout>(R.id.home_feeds_tabs)!!
        waitFor("the page's apps") { tabs.tabCount > 0 }
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    @Test
    fun aPagesAppsAreKeptAsTheServerLastGaveThemAndShownWhenItFails() {
        signedIn("alice")
        assertEquals(listOf("Files", "Blog", "Timeline"), pageFeedTabs("p-news"))
        val blog = StandIn.server.store().get("apps", "app-blog")!!
        blog["isEnabled"] = false // the page turns its blog off: it leaves the stored apps
        try {
            // The record is restored in finally, so a failed assertion does not leave the blog
            // disabled for later calls.
            assertEquals(listOf("Files", "Timeline"), pageFeedTabs("p-news"))
        } finally {
            blog.remove("isEnabled")
        }
        StandIn.server.store().tokens.clear() // the server now refuses the app's calls
        // With the server refusing, the tabs still match the last answer (two tabs, not the
        // original three), so they come from the stored apps.
        assertEquals(listOf("Files", "Timeline"), pageFeedTabs("p-news"))
    }

    @Test
    fun aMemberWhoLeftIsStoredAnewByTheNextSync() {
        val server = StandIn.server.store()
        fun member(id: String, left: Boolean) = mapOf("user" to mapOf("id" to id, "displayName" to id), "isActive" to true, "isLeft" to left)
        // A mutable map, so members and updatedId can be replaced in place before the second sync.
        val channel = linkedMapOf<String, Any>(
            "id" to "ch-store", "name" to "Store", "type" to "GROUP", "blocked" to false, "updatedId" to server.nextSeq(),
            "members" to listOf(member("u-alice", false), member("u-carol", false)),
        )
        server.put("channels", channel)
        try {
            signedIn("alice")
            syncContacts()
            assertEquals(listOf("u-alice" to false, "u-carol" to false), stored("ch-store"))
            channel["members"] = listOf(member("u-alice", false), member("u-carol", true))
            channel["updatedId"] = server.nextSeq()
            syncContacts()
            // carol is kept as a row with deleted set rather than removed, so the member who left
            // reads back as ("u-carol", true).
            assertEquals(listOf("u-alice" to false, "u-carol" to true), stored("ch-store"))
        } finally {
            server.remove("channels", "ch-store")
        }
    }

    /** The members stored for [channelId] (contact, left), as the channel sync wrote them. */
    private fun stored(channelId: String): List<Pair<String, Boolean>> = offMain {
        // Read-only and outside a transaction. ORDER BY contactId fixes the order the lists are
        // compared in, and any nonzero deleted value becomes true.
        performBlocking(AppGraph.get(CoyoDatabase::class.java), true, false) { connection ->
            connection.prepare("SELECT contactId, deleted FROM channel_contact WHERE channelId = ? ORDER BY contactId").use {
                it.bindText(1, channelId)
                val out = ArrayList<Pair<String, Boolean>>()
                while (it.step()) out.add(it.getText(0) to (it.getLong(1) != 0L))
                out
            }
        }
    }
}
