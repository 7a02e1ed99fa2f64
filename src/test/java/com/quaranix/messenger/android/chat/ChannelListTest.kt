package com.quaranix.messenger.android.chat

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.channels2.ChannelsFragment
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ChannelListTest {

    private fun names(list: RecyclerView): List<String> = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<TextView>(R.id.channel_name)!!.text.toString()
    }

    private fun showList(): Pair<AppCompatActivity, ChannelsFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ChannelsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    @Test
    fun channelsFromTheDatabaseShowPinnedFirstAndOpenTheirChat() {
        ChatFixture.signIn()
        ChatFixture.sync()
        // a second group, updated later than the pinned one
        ChatFixture.execute("INSERT INTO channel (id, type, name, updated, updatedId, deleted) VALUES ('ch-x', 'GROUP', 'Xmas party', 9999999999999, 1, 0)")
        ChatFixture.execute("INSERT INTO channel_contact (channelId, contactId, active, deleted) VALUES ('ch-x', 'u-alice', 1, 0)")
        ChatFixture.execute("INSERT INTO channel_pin (channelId, pinned) VALUES ('ch-team', 1)")

        val (activity, fragment) = showList()
        val list = fragment.binding.channelsFragmentRecyclerView
        ChatFixture.waitFor("two rows") { list.childCount == 2 }
        assertEquals(listOf("Team", "Xmas party"), names(list))
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.pinned_icon)!!.visibility)

        // search narrows the list to the matching channel
        fragment.vm.setSearchInput("xmas")
        ChatFixture.waitFor("one row") { list.childCount == 1 }
        assertEquals(listOf("Xmas party"), names(list))

        list.getChildAt(0).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(GroupChannelActivity::class.java.name, next.component!!.className)
        assertEquals("ch-x", next.getStringExtra("channelId"))
    }

    @Test
    fun longPressSelectsChannelsAndTheActionModeCountsThem() {
        ChatFixture.signIn()
        ChatFixture.sync()
        ChatFixture.execute("INSERT INTO channel (id, type, name, updated, updatedId, deleted) VALUES ('ch-y', 'GROUP', 'Yoga', 1, 1, 0)")
        ChatFixture.execute("INSERT INTO channel_contact (channelId, contactId, active, deleted) VALUES ('ch-y', 'u-alice', 1, 0)")
        val (activity, fragment) = showList()
        val list = fragment.binding.channelsFragmentRecyclerView
        ChatFixture.waitFor("two rows") { list.childCount == 2 }

        longPress(list, list.getChildAt(0))
        assertEquals(true, list.getChildAt(0).isSelected)
        assertEquals("1", fragment.actionMode!!.title)
        // a tap while selecting adds the row instead of opening it
        tap(list, list.getChildAt(1))
        assertEquals("2", fragment.actionMode!!.title)
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        // back ends the selection first
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, fragment.actionMode)
        assertEquals(false, list.getChildAt(0).isSelected)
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

    private fun tap(list: RecyclerView, row: View) {
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, row, down))
        list.dispatchTouchEvent(event(MotionEvent.ACTION_UP, row, down))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
