/*
 * Checks alice's notifications screen, opened as from home's more tab, against the notification
 * rows in StandIn.server's store: their order, a tap, mark-all-read, and a live push. Rows are
 * changed in the store before the screen opens and read back with stored(). Every change the app
 * makes is awaited with waitFor, since its requests finish asynchronously. The second test binds
 * WebSocketService by hand, so the screen's bindService call reaches a real service instance.
 */
package com.quaranix.messenger.android.home

import android.widget.TextView
import com.quaranix.messenger.android.people.signedIn
import androidx.recyclerview.widget.RecyclerView
import app.di.AppGraph
import com.quaranix.messenger.android.comments.waitFor
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.home.notifications.NotificationsActivity
import com.quaranix.messenger.android.network.StandIn
import com.quaranix.messenger.android.people.fromMoreTab
import android.content.ComponentName
import android.content.Intent
import com.quaranix.messenger.android.io.model.send.TimelineItemRequest
import com.quaranix.messenger.android.io.network.WebSocketService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.SharedPrefsStorage
import socket.WebSocketBinder

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    private val storage get() = AppGraph.get(SharedPrefsStorage::class.java)

    @Before
    fun signIn() {
        signedIn("alice")
        // These flags select the messenger layout with the more tab selected, before any activity
        // is built.
        storage.sharedPreferences.edit().putBoolean("engage_app", false).putString("selected_tab", "MORE")
            .putStringSet("global_permissions", setOf("ACCESS_COLLEAGUE_LIST")).apply()
    }

    /**
     * Lays the list out 30000 px tall so every item gets a view holder. mapNotNull skips positions
     * without a holder or a notification_text view instead of failing.
     */
    private fun texts(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1000, 30000)
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull {
            list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.notification_text)?.text?.toString()
        }
    }

    /**
     * Throws if the notification id is absent from the store.
     */
    private fun stored(id: String) = StandIn.server.store().get("notifications", id)!!

    @Test
    fun notificationsAreListedNewestFirstOpenedAndMarkedRead() {
        val db = StandIn.server.store()
        val mine = db.where("notifications") { it["userId"] == "u-alice" }
        // All of alice's notifications start unread, so a read flag seen later comes from the
        // screen's requests.
        mine.forEach { it["read"] = false }
        // The expected order sorts messages by created, largest first.
        val newestFirst = mine.sortedByDescending { (it["created"] as Number).toLong() }.map { it["message"] }
        // From home's "more" tab to the notifications screen
        val screen = Robolectric.buildActivity(NotificationsActivity::class.java, fromMoreTab(R.id.menu_navigations_notifications)).setup().get()
        // The list is ready when its item count matches the number of alice's notifications.
        waitFor { screen.findViewById<RecyclerView>(R.id.notifications_recycler_view)?.adapter?.itemCount == newestFirst.size }
        val list = screen.findViewById<RecyclerView>(R.id.notifications_recycler_view)!!
        assertEquals(newestFirst, texts(list))
        // Carol's notification sorts ahead of Bob's.
        assertTrue(newestFirst.indexOf("Carol added you to Team") < newestFirst.indexOf("Bob wrote on your timeline"))

        // Tapping marks it read on the server and opens the channel
        list.findViewHolderForAdapterPosition(newestFirst.indexOf("Carol added you to Team"))!!.itemView.performClick()
        // The tap marks n-team read on the server and starts the channel screen; both are awaited.
        waitFor { stored("n-team")["read"] == true }
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals("com.quaranix.messenger.android.feature.channel.GroupChannelActivity", opened.component!!.className)
        assertEquals("ch-team", opened.getStringExtra("channelId"))
        // n-welcome is still unread, so the tap marked only the notification that was tapped.
        assertEquals(false, stored("n-welcome")["read"])

        // Mark all as read
        shadowOf(screen).clickMenuItem(R.id.read_all_menu_item)
        // read_all then marks the remaining ones, n-welcome included.
        waitFor { stored("n-welcome")["read"] == true }
    }

    @Test
    fun aNotificationPushedOverStompAppearsInTheOpenList() {
        // the system's side of bindService: the list binds to this service instance
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WebSocketService::class.java)
        val service = Robolectric.buildService(WebSocketService::class.java, intent).create().get()
        // Registering this intent with the service's binder makes Robolectric hand that binder to
        // the screen's bindService call.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, WebSocketService::class.java), service.onBind(intent) as WebSocketBinder,
        )
        val screen = Robolectric.buildActivity(NotificationsActivity::class.java, fromMoreTab(R.id.menu_navigations_notifications)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.notifications_recycler_view)!!
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // The post must come after alice's STOMP subscription on /user/topic/notification exists,
        // so that the push has a subscriber.
        waitFor { StandIn.server.stomp().subscribers("u-alice", "/user/topic/notification") > 0 }

        // Bob posting on alice's timeline is expected to push a notification to her.
        runBlocking { StandIn.api("bob").createTimelineItem(TimelineItemRequest("u-bob", "u-alice", "Lunch at noon?")) }
        // The pushed message must appear at the top of the open list without the screen being
        // reopened.
        waitFor { texts(list).firstOrNull() == "Lunch at noon?" }
    }
}
