/*
 * Tests the channels tab. Team is pinned by a direct database insert and given an unread count of
 * 3 by a pushed status message. The pinned row must come first, with its pin icon, the
 * newest-message preview and the count. Search input filters the rows. A long press starts an
 * action mode whose mark-as-read stores a read mark on the server and hides the badge. Back ends
 * the selection without finishing the home screen, and a click opens the group chat. The helpers
 * force RecyclerView layout, fetch the newest message from the server, and build touch events.
 */
package com.quaranix.messenger.android.chat

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.channels2.ChannelsFragment
import app.di.AppGraph
import messaging.MessageHandler
import com.google.android.gms.internal.measurement.f1_2
import com.quaranix.messenger.android.network.StandIn
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ChannelListTest {

    /**
     * Measure and layout make the RecyclerView create its rows, and the rows currently attached
     * are returned in order.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The channel's newest message on the server (other tests may have sent some). */
    private fun newest(channelId: String) = runBlocking {
        // Asks for up to 200 messages sorted "updatedId,ASC", so last() takes the newest.
        StandIn.api("alice").getMessages(channelId, null, 200, "updatedId,ASC", null, null, null)
    }.body()!!.content.last()

    /** The newest message's preview: its text, after the attachment mark (drawn as its icon) when it has files ("Attachment" for no text). */
    private fun preview(channelId: String) = newest(channelId).let {
        // For example, a message with a file and blank text gives ":paperclip: Attachment", while
        // a message with no attachments gives its text unchanged.
        if (it.attachments.isEmpty()) it.text else ":paperclip: " + (it.text?.ifBlank { null } ?: "Attachment")
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theChannelsTabListsPinnedFirstSearchesSelectsAndOpens() {
        ChatFixture.signIn()
        ChatFixture.seedTeam()
        // pinned in the chat's menu (ChatViewModel.pinChannel); the unread count as the server pushes it
        ChatFixture.execute("INSERT INTO channel_pin (channelId, pinned) VALUES ('ch-team', 1)")
        // This message reaches MessageHandler as if the server had pushed it, and sets Team's
        // unread count to 3.
        AppGraph.get(MessageHandler::class.java).handle("""{"type":"CHANNEL_STATUS_UPDATED","content":{"channelId":"ch-team","unreadCount":3}}""")

        val home = ChatFixture.home()
        val fragment = home.activeFragment as ChannelsFragment
        val list = fragment.binding.channelsFragmentRecyclerView
        ChatFixture.waitFor("two rows") { rows(list).size == 2 }
        // the pinned Team comes first
        val (team, carol) = rows(list)
        assertEquals("Team", text(team, R.id.channel_name))
        assertEquals(View.VISIBLE, team.findViewById<View>(R.id.pinned_icon)!!.visibility)
        // The row shows a prefix ending in ": " before the preview. substringAfter cuts at the
        // first ": ", so a preview that starts with ":paperclip: " is kept whole.
        assertEquals(preview("ch-team"), text(team, R.id.last_message).trim().substringAfter(": "))
        assertEquals("3", text(team, R.id.unread_count))
        assertEquals(preview("ch-alice-carol"), text(carol, R.id.last_message).trim().substringAfter(": "))

        // "tea" matches only Team, and clearing the input brings both rows back.
        fragment.vm.setSearchInput("tea")
        ChatFixture.waitFor("one row") { rows(list).size == 1 }
        assertEquals("Team", text(rows(list)[0], R.id.channel_name))
        fragment.vm.setSearchInput("")
        ChatFixture.waitFor("two rows") { rows(list).size == 2 }

        // long press selects, the action mode counts and marks the selection read
        longPress(list, rows(list)[0])
        assertEquals(true, rows(list)[0].isSelected)
        assertEquals("1", fragment.actionMode!!.title)
        // Runs mark-as-read from the action mode's menu by its item id. Handling it ends the
        // action mode, so actionMode becomes null.
        fragment.actionMode!!.menu.performIdentifierAction(f1_2.MARK_AS_READ, 0)
        assertEquals(null, fragment.actionMode)
        ChatFixture.waitFor("the read mark on the server") {
            // Polls the server for a readMarks record of ch-team and u-alice whose messageId
            // equals the newest message's id. Both ids are compared as strings.
            StandIn.server.store().where("readMarks") { it["channelId"] == "ch-team" && it["userId"] == "u-alice" && it["messageId"].toString() == newest("ch-team").id.toString() }.isNotEmpty()
        }
        ChatFixture.waitFor("the badge gone") { rows(list)[0].findViewById<View>(R.id.unread_count)!!.visibility == View.GONE }
        assertEquals(false, rows(list)[0].isSelected)

        // back ends a selection before it leaves the screen
        longPress(list, rows(list)[1])
        assertEquals("1", fragment.actionMode!!.title)
        // The first back press only closes the action mode, so the home activity must not be
        // finishing.
        home.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, fragment.actionMode)
        assertEquals(false, home.isFinishing)

        // Clicking the second row starts GroupChannelActivity with that channel's id as the
        // "channelId" extra.
        rows(list)[1].performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(GroupChannelActivity::class.java.name, next.component!!.className)
        assertEquals("ch-alice-carol", next.getStringExtra("channelId"))
    }

    /**
     * The touch point is 5 px inside the row's top-left corner, in the list's coordinates, because
     * view.x and view.y are relative to the parent.
     */
    private fun event(action: Int, view: View, downTime: Long): MotionEvent =
        MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, view.x + 5f, view.y + 5f, 0)

    private fun longPress(list: RecyclerView, row: View) {
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, row, down))
        // Advancing the main looper by 1000 ms, longer than the platform long-press timeout, lets
        // the long-press callback fire before the up event.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
        // The up event reuses the down time, so the list treats it as the end of the same gesture.
        list.dispatchTouchEvent(event(MotionEvent.ACTION_UP, row, down))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
