package com.quaranix.messenger.android.chat

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.channels2.ChannelsFragment
import com.google.android.gms.internal.measurement.f1_2
import com.quaranix.messenger.android.network.StandIn
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ChannelListTest {

    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theChannelsTabListsPinnedFirstSearchesSelectsAndOpens() {
        ChatFixture.signIn()
        ChatFixture.execute("INSERT INTO channel (id, type, name, updated, updatedId, message, deleted) VALUES ('ch-team', 'GROUP', 'Team', 1, 1, '1', 0)")
        ChatFixture.execute("INSERT INTO channel_contact (channelId, contactId, active, deleted) VALUES ('ch-team', 'u-alice', 1, 0)")
        ChatFixture.execute("INSERT INTO message (id, serverId, channelId, message, created, contact, updatedId, syncingState, hasAttachments, deleted) VALUES ('1', 1, 'ch-team', 'Welcome', 1700000000000, 'u-bob', 1, 'SYNCED', 0, 0)")
        ChatFixture.execute("INSERT INTO channel (id, type, name, updated, updatedId, deleted) VALUES ('ch-x', 'GROUP', 'Xmas party', 9999999999999, 1, 0)")
        ChatFixture.execute("INSERT INTO channel_contact (channelId, contactId, active, deleted) VALUES ('ch-x', 'u-alice', 1, 0)")
        ChatFixture.execute("INSERT INTO channel_pin (channelId, pinned) VALUES ('ch-team', 1)")
        ChatFixture.execute("INSERT INTO unread_message_count (channelId, contactId, count) VALUES ('ch-team', 'u-alice', 3)")

        val home = ChatFixture.home()
        val fragment = home.activeFragment as ChannelsFragment
        val list = fragment.binding.channelsFragmentRecyclerView
        ChatFixture.waitFor("two rows") { rows(list).size == 2 }
        val (team, xmas) = rows(list)
        assertEquals("Team", text(team, R.id.channel_name))
        assertEquals("Xmas party", text(xmas, R.id.channel_name))
        assertEquals(View.VISIBLE, team.findViewById<View>(R.id.pinned_icon)!!.visibility)
        assertEquals("Welcome", text(team, R.id.last_message).trim())
        assertEquals("3", text(team, R.id.unread_count))

        fragment.vm.setSearchInput("xmas")
        ChatFixture.waitFor("one row") { rows(list).size == 1 }
        assertEquals("Xmas party", text(rows(list)[0], R.id.channel_name))
        fragment.vm.setSearchInput("")
        ChatFixture.waitFor("two rows") { rows(list).size == 2 }

        // long press selects, the action mode counts and marks the selection read
        longPress(list, rows(list)[0])
        assertEquals(true, rows(list)[0].isSelected)
        assertEquals("1", fragment.actionMode!!.title)
        fragment.actionMode!!.menu.performIdentifierAction(f1_2.MARK_AS_READ, 0)
        assertEquals(null, fragment.actionMode)
        ChatFixture.waitFor("the read mark on the server") {
            StandIn.server.store().where("readMarks") { it["channelId"] == "ch-team" && it["userId"] == "u-alice" }.isNotEmpty()
        }
        ChatFixture.waitFor("the badge gone") { rows(list)[0].findViewById<View>(R.id.unread_count)!!.visibility == View.GONE }
        assertEquals(false, rows(list)[0].isSelected)

        // back ends a selection before it leaves the screen
        longPress(list, rows(list)[1])
        assertEquals("1", fragment.actionMode!!.title)
        home.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, fragment.actionMode)
        assertEquals(false, home.isFinishing)

        rows(list)[1].performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(GroupChannelActivity::class.java.name, next.component!!.className)
        assertEquals("ch-x", next.getStringExtra("channelId"))
    }

    private fun event(action: Int, view: View, downTime: Long): MotionEvent =
        MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, view.x + 5f, view.y + 5f, 0)

    private fun longPress(list: RecyclerView, row: View) {
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, row, down))
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
        list.dispatchTouchEvent(event(MotionEvent.ACTION_UP, row, down))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
